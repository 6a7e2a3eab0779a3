/*
 * Stand-in for a template value of a Tink-like registry (the standard one, or none in restricted
 * mode).
 */
package unnamed;

public final class DefaultTemplate {
}
