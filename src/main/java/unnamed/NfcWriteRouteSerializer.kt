package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

/** The serial form of [NfcWriteRoute]: its one element, the profile's nickname. */
object NfcWriteRouteSerializer {
    val descriptor: SerialDescriptor = buildClassSerialDescriptor("fr.dalrevia.fwknop.presentation.ui.navigation.NfcWriteRoute") {
        element<String>("nickname")
    }
}
