/*
 * Stand-in for Compose's SemanticsProperties under its shrunk holder name: c and h, two of its keys
 * (ActionDispatcher cases 25 and 27).
 */
package unnamed;

public final class xx3 {
    public static ay3 c = new ay3();
    public static ay3 h = new ay3();

    private xx3() {
    }
}
