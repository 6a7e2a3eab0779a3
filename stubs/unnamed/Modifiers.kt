/*
 * Shrunk holder of several pieces: Compose's Icon, a caption Text, rememberComposableLambda (nothing is remembered, so
 * each call wraps the block anew) and padding modifier (an element on the chain), and the parser
 * of a profile written as config text (one KEY=value per line); and the content slot of a loading
 * box (ComposeLambdaSwitch mode 0, which no screen builds: it shows nothing).
 */
package unnamed

object Modifiers {
    @JvmStatic
    fun screenContent(state: ScreenState, body: UnaryCallback, composer: UiComposer, changed: Int) {
    }

    /** Icon(painterResource(id), description, ...): reports its description when it has one. */
    @JvmStatic
    fun Icon(id: Int, contentDescription: String?, tint: Long, background: Long, composer: ComposeContext, changed: Int, defaults: Int) {
        if (contentDescription != null) composer.text(contentDescription)
    }

    /** A caption text under a card's title. */
    @JvmStatic
    fun Caption(text: String, modifier: Any?, color: Long, composer: ComposeContext, changed: Int, defaults: Int) = composer.text(text)

    /** A composable the first commit lacks, named only by ScreenContentLambda's restart kind 21: it shows nothing. */
    @JvmStatic
    fun ScrollableList(listState: ListState, scrollState: ScrollState, onScroll: ComposeScope, composer: ComposeContext, changed: Int) {
    }

    @JvmStatic
    fun composableLambda(key: Int, block: Any?, composer: ComposeContext): ComposableBlock = ComposableBlock(key, true, block)

    @JvmStatic
    fun padded(modifier: Modifier2, horizontal: Float, vertical: Float): UiModifier =
        (ModifierCompanion.INSTANCE.then(modifier) as UiModifier).then("padding(horizontal=$horizontal, vertical=$vertical)")

    /**
     * The KEY=value lines of [text], in order: each line is cut at its first '=', key and value
     * trimmed; blank lines and lines without '=' are skipped. A later line repeats over an earlier.
     */
    @JvmStatic
    fun parseConfig(text: String): LinkedHashMap<String, String> {
        val lines = LinkedHashMap<String, String>()
        for (line in text.lines()) {
            val at = line.indexOf('=')
            if (at <= 0) continue
            val key = line.substring(0, at).trim()
            if (key.isEmpty()) continue
            lines[key] = line.substring(at + 1).trim()
        }
        return lines
    }
}
