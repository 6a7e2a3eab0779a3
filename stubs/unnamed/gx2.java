/*
 * Stand-in for the holder of an fw1 handle under its shrunk name (ActionDispatcher case 3).
 */
package unnamed;

public class gx2 {
    public fw1 a;
}
