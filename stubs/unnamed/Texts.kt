/*
 * Stand-in for kotlin.text.trim and Compose material3 Text (17-argument form, which reports its
 * text to the composer) under a shrunk holder name.
 */
package unnamed

object Texts {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun text(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: ComposeContext, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.text(text)
    }
}
