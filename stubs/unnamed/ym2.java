/*
 * Stand-in for a Box's measure policy under its shrunk name; nothing is measured.
 */
package unnamed;

public final class ym2 {
}
