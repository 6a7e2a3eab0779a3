/*
 * Stands for kotlin.reflect.KProperty as listed in a $$delegatedProperties array, renamed by the
 * shrinker.
 */
package unnamed;

public final class Property {
    public final String name;

    public Property(String name) {
        this.name = name;
    }
}
