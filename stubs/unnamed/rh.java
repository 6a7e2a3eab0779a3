/*
 * Stand-in for a holder of a back stack entry under its shrunk name: f() gives the entry
 * (ActionDispatcher case 0).
 */
package unnamed;

public interface rh {
    Object f();
}
