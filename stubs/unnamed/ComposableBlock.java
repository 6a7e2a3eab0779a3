/*
 * Stand-in for Compose's ComposableLambdaImpl(key, tracked, block) as some callers construct it
 * directly (e.g. for a lazy list item); see ComposeCallback.
 */
package unnamed;

public class ComposableBlock extends ComposeCallback {
    public ComposableBlock(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
