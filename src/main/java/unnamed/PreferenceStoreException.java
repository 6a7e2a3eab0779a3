/*
 * Store exception subtype that adds no fields or behavior of its own.
 */
package unnamed;

public final class PreferenceStoreException extends StoreException {
}
