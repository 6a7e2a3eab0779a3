/* Stand-in for Kotlin's Function0 under a shrunk name: a value made when get is called. */
package unnamed;

public interface ValueSupplier {
    Object get();
}
