/*
 * Checked I/O exception type with no fields and no custom message.
 */
package unnamed;

import java.io.IOException;

public final class ContentWriteException extends IOException {
}
