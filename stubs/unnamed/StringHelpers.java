// Stand-in for Kotlin's text helpers: indexOfAny and trim.
package unnamed;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char needle : chars) {
                if (c == needle || (ignoreCase && Character.toLowerCase(c) == Character.toLowerCase(needle))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static CharSequence trim(String text) {
        return text.trim();
    }
}
