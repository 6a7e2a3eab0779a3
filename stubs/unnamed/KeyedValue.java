// Stand-in for Compose's snapshot state object with its read/write flags.
package unnamed;

public interface KeyedValue {
    boolean hasFlag(int flag);
}
