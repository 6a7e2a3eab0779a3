/*
 * Stand-in for navigation's NavBackStackEntry under its shrunk name: its destination h and
 * its id l (ActionDispatcher cases 0 and 1).
 */
package unnamed;

public class ju2 {
    public vu2 h;
    public Object l;
}
