/*
 * Stand-in for a Row's measure policy under its shrunk name; nothing is measured.
 */
package unnamed;

public final class gp3 {
}
