/*
 * Stand-in for kotlin.LazyThreadSafetyMode under a shrunk name.
 */
package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
