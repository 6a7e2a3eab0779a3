/*
 * Stand-in for kotlin.LazyThreadSafetyMode under a shrunk name; Compose.lazy maps it by name.
 */
package unnamed;

public enum LazyInitMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
