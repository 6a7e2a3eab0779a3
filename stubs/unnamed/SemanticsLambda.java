/*
 * Stand-in for a semantics block that Compose's Modifier.semantics runs on a node's properties;
 * nothing reads semantics here.
 */
package unnamed;

public final class SemanticsLambda {
    public final byte kind;

    public SemanticsLambda(byte kind) {
        this.kind = kind;
    }
}
