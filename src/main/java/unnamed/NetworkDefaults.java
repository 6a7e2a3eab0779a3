/*
 * Holds one shared SpecConfig built from three fixed integers.
 */
package unnamed;

public abstract class NetworkDefaults {
    public static final SpecConfig DEFAULT_LIMITS = new SpecConfig(36, 1500, 1);
}
