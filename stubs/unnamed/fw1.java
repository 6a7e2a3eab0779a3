/*
 * Stand-in for a disposable handle under its shrunk name: a() releases it (ActionDispatcher case 3).
 */
package unnamed;

public interface fw1 {
    void a();
}
