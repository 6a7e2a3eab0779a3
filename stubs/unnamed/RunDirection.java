/*
 * Stand-in for Compose's ResolvedTextDirection (the bidi direction of a run).
 */
package unnamed;

public enum RunDirection {
    Ltr,
    Rtl
}
