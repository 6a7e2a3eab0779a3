package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

/**
 * The provided [errorCode] indicates why the stream was reset.
 */
public final class StreamResetException extends IOException {

    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        // The error code is also embedded in the message, so both report the same reason.
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
