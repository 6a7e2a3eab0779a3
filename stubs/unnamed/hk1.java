/*
 * Stand-in for a layer that can be invalidated (c()) under its shrunk name (ActionDispatcher case 7).
 */
package unnamed;

public interface hk1 {
    void c();
}
