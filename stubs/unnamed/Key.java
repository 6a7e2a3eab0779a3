/*
 * Stands for Compose's SemanticsPropertyKey (a named key of a node's semantics), renamed by the
 * shrinker.
 */
package unnamed;

public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Key(" + name + ")";
    }
}
