/*
 * Stand-in for the helper that zxing's MinimalEncoder keeps beside its text (unused by the
 * encoding).
 */
package unnamed;

public interface Helper {
}
