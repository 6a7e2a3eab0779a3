/*
 * Stand-in for navigation's NavGraph under its shrunk name: a destination holding others
 * (ActionDispatcher case 0).
 */
package unnamed;

public class eb0 extends vu2 {
}
