/*
 * Stand-in for a Compose-internal provider under its shrunk name: the value a it holds
 * (ActionDispatcher case 11).
 */
package unnamed;

public class o53 {
    public Object a;
}
