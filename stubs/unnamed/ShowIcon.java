/*
 * Stands for a composable the first commit lacks, called by ContentLambda kind 5 (its restart
 * block) with one string: an icon described by that string, which it reports as its text.
 */
package unnamed;

public final class ShowIcon {
    private ShowIcon() {
    }

    public static void show(String description, ComposeContext composer, int changed) {
        composer.text(description);
    }
}
