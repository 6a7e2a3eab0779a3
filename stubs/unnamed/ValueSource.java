/*
 * Stand-in for a value source (Compose's State-like reader): getValue() gives the current value.
 */
package unnamed;

public interface ValueSource {
    Object getValue();
}
