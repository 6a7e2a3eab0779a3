/*
 * Stand-in for zxing's WriterException (final there, so not extended) under a shrunk name.
 */
package unnamed;

public class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
