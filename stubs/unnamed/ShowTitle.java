/*
 * Stands for a composable the first commit lacks, called by ContentLambda kind 1 (its restart
 * block) with one string: it shows that string as a title.
 */
package unnamed;

public final class ShowTitle {
    private ShowTitle() {
    }

    public static void show(String title, ComposeContext composer, int changed) {
        composer.text(title);
    }
}
