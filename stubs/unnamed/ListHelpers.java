/*
 * Stand-in for kotlin.collections.listOf(element) under a shrunk holder name; Section, a composable
 * the first commit lacks (ScreenContentLambda kind 4).
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListHelpers {
    private ListHelpers() {
    }

    /** A composable the first commit lacks, named only by ScreenContentLambda's restart kind 4: it shows nothing. */
    public static void Section(SectionState state, ActivityLauncher launcher, ComposeCallback content, ComposeContext composer, int changed) {
    }

    public static List<Object> listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
