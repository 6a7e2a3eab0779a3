/*
 * Stand-in for kotlin.text.Charsets under a shrunk name: DEFAULT is UTF-8, Kotlin's default for
 * String(bytes) and toByteArray().
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
