/*
 * Stand-in for Compose's rememberComposableLambda(key, tracked = true, block) under a shrunk
 * holder name; nothing is remembered, so each call wraps the block anew.
 */
package unnamed;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableBlock composableLambda(int key, Object block, ComposeContext composer) {
        return new ComposableBlock(key, true, block);
    }

    public static ComposableBlock rememberLambda(int key, Object block, ComposeContext composer) {
        return new ComposableBlock(key, true, block);
    }
}
