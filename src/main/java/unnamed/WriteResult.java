/*
 * Six possible outcomes of a write operation, WRITTEN being the first.
 */
package unnamed;

public enum WriteResult {
    WRITTEN,
    UNSUPPORTED,
    READ_ONLY,
    TOO_SMALL,
    LOST,
    FAILED;

}
