/*
 * Stand-in for the m22 kind that carries a plain value a, as ActionDispatcher's default case reads it.
 */
package unnamed;

public class k22 extends m22 {
    public Object a;
}
