/*
 * Stand-in for kotlin.NoWhenBranchMatchedException (an exhausted when).
 */
package unnamed;

public class UnmatchedBranchException extends RuntimeException {
    public UnmatchedBranchException() {
        super();
    }
}
