/*
 * Stand-in for protobuf-lite's InvalidProtocolBufferException (invalid UTF-8 among others).
 */
package unnamed;

public class DecodeException extends java.io.IOException {
    public DecodeException(String message) {
        super(message);
    }
}
