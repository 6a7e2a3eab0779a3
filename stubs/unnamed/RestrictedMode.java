/*
 * Stand-in for the restricted (FIPS-only) mode switch of a Tink-like registry: off.
 */
package unnamed;

public final class RestrictedMode {
    public static final RestrictedMode current = new RestrictedMode();
    public final java.util.concurrent.atomic.AtomicBoolean active = new java.util.concurrent.atomic.AtomicBoolean(false);
}
