/*
 * Stand-in for Material3's TopAppBar (ScreenContentLambda kind 18; the first commit names it
 * Monitor.TopBar, a name its Monitor interface also has): it runs its navigation, title and
 * actions slots; nothing is drawn.
 */
package unnamed

object TopBars {
    @JvmStatic
    fun TopBar(
        navigationIcon: Any?, modifier: Any?, title: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?, colors: Any?,
        composer: ComposeContext, changed: Int, defaults: Int,
    ) {
        ComposeContext.runContent(navigationIcon, composer)
        ComposeContext.runContent(title, composer)
        ComposeContext.runContent(actions, composer)
    }
}
