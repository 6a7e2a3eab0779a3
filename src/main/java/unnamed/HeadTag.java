/*
 * A KeyInfo subclass with no state whose only behavior is printing "<Head>".
 */
package unnamed;

public final class HeadTag extends KeyInfo {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
