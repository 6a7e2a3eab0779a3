/*
 * Stand-in for kotlin.Pair under its shrunk name: g the first, h the second (ActionDispatcher case
 * 26 and its default case).
 */
package unnamed;

public class p63 {
    public Object g;
    public Object h;
}
