/*
 * Stand-in for a Column's measure policy under its shrunk name; nothing is measured.
 */
package unnamed;

public final class c90 {
}
