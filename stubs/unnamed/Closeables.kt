/*
 * Stand-in for kotlin.io.CloseableKt.closeFinally (the end of a use { } block) and Compose's
 * padding modifier and PaddingValues' start and end under a shrunk holder name.
 */
package unnamed

import java.io.Closeable

object Closeables {
    @JvmStatic
    fun closeFinally(resource: Closeable?, cause: Throwable?) = AutoCloseables.closeFinally(resource, cause)

    /** Closes [resource]; a failure to close is added to [error] as suppressed. */
    @JvmStatic
    fun closeSuppressed(resource: Closeable?, error: Throwable) = AutoCloseables.closeFinally(resource, error)

    /** PaddingValues.calculateStartPadding / calculateEndPadding (start is left in Ltr). */
    @JvmStatic
    fun startPadding(padding: GridContentPadding, direction: LayoutDirection): Float = if (direction == LayoutDirection.Ltr) padding.start else padding.end

    @JvmStatic
    fun endPadding(padding: GridContentPadding, direction: LayoutDirection): Float = if (direction == LayoutDirection.Ltr) padding.end else padding.start

    @JvmStatic
    fun padding(modifier: Modifier2, padding: Any?): UiModifier =
        (ModifierCompanion.INSTANCE.then(modifier) as UiModifier).then("padding($padding)")
}
