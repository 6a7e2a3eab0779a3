/*
 * Stand-in for navigation's route decoder (SavedStateHandle.toRoute): decodes a route from the
 * values that the saved state holds under the route's argument names. Arguments missing from the
 * saved state are skipped, so their defaults apply.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

@OptIn(ExperimentalSerializationApi::class)
class StateDecoder(val savedState: PreferenceStore, val types: Map<Any?, Any?>) : AbstractDecoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()

    private var elementIndex = -1
    private var elementName = ""

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        var index = elementIndex
        while (true) {
            index++
            if (index >= descriptor.elementsCount) return CompositeDecoder.DECODE_DONE
            val name = descriptor.getElementName(index)
            if (types.containsKey(name) && savedState.get(name) != null) {
                elementIndex = index
                elementName = name
                return index
            }
        }
    }

    /** A route argument is held whole in the saved state, so it is taken as it is. */
    @Suppress("UNCHECKED_CAST")
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        if (elementIndex < 0) deserializer.deserialize(this) else savedState.get(elementName) as T

    override fun decodeValue(): Any = savedState.get(elementName)!!

    override fun decodeNotNullMark(): Boolean = savedState.get(elementName) != null
}
