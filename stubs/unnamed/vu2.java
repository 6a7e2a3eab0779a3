/*
 * Stand-in for navigation's NavDestination under its shrunk name (ActionDispatcher case 0).
 */
package unnamed;

public class vu2 {
    public static int k;
}
