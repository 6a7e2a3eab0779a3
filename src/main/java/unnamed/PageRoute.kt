package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The QR pages screen: a text (a profile's config text) split over [pages], one QR code each. The
 * pager's view model decodes it from its saved state.
 */
@Serializable(with = PageRoute.Serializer::class)
class PageRoute(val pages: List<String>) {

    override fun equals(other: Any?): Boolean = other is PageRoute && other.pages == pages

    override fun hashCode(): Int = pages.hashCode()

    override fun toString(): String = "PageRoute(pages=${pages.size})"

    object Serializer : KSerializer<PageRoute> {
        private val pagesSerializer = ListSerializer(String.serializer())

        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("fr.dalrevia.fwknop.presentation.ui.navigation.PageRoute") {
                element("pages", pagesSerializer.descriptor)
            }

        override fun serialize(encoder: Encoder, value: PageRoute) = encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, pagesSerializer, value.pages)
        }

        override fun deserialize(decoder: Decoder): PageRoute = decoder.decodeStructure(descriptor) {
            var pages: List<String>? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> pages = decodeSerializableElement(descriptor, 0, pagesSerializer)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> error("Unexpected index $index")
                }
            }
            PageRoute(pages ?: error("pages is required"))
        }
    }

    companion object {
        /** Where a serializer lookup by class finds it, as the serialization plugin would put it. */
        fun serializer(): KSerializer<PageRoute> = Serializer

        /** What one QR code holds at most, so that each stays easy to scan. */
        const val PAGE_CHARS = 300

        /**
         * Splits [text] over pages of whole lines, in order, each of at most [PAGE_CHARS] characters
         * (a longer line on a page of its own), so that each page read alone is config text. The WireGuard
         * key stays on its tunnel's page, as applyConfigString takes it only with the tunnel.
         */
        fun forText(text: String): PageRoute = PageRoute(text.lines().fold(listOf<String>()) { pages, line ->
            val last = pages.lastOrNull()
            if (last != null && (last.length + 1 + line.length <= PAGE_CHARS || line.startsWith("APP_WG_KEY="))) pages.dropLast(1) + "$last\n$line" else pages + line
        })
    }
}
