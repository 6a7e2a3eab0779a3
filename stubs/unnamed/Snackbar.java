/*
 * Stand-in for a Material3 snackbar composable under a renamed holder (ContentLambda kinds 0/2):
 * an icon id and a message; it reports the message to the composer; nothing is drawn.
 */
package unnamed;

public final class Snackbar {
    private Snackbar() {
    }

    public static void show(int icon, String message, Object modifier, long color, ComposeContext composer, int changed, int defaults) {
        composer.text(message);
    }
}
