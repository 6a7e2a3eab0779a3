/*
 * Stand-in for NotificationCompat.Builder.limitCharSequenceLength under a shrunk holder name: texts
 * given to a notification are cut to 5120 characters.
 */
package unnamed;

public final class Text {
    private Text() {
    }

    public static CharSequence sanitize(CharSequence text) {
        return NotificationSpec.limitLength(text);
    }
}
