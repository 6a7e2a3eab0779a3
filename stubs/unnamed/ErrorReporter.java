// Stand-in for Compose's composeImmediateRuntimeError: reports an internal error.
package unnamed;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
