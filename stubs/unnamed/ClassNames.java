/*
 * Stand-in for Kotlin's reflection entry (Reflection.getOrCreateKotlinClass) as a toString reads
 * it: the class's simple name.
 */
package unnamed;

public final class ClassNames {
    private final Class<?> type;

    private ClassNames(Class<?> type) {
        this.type = type;
    }

    public static ClassNames of(Class<?> type) {
        return new ClassNames(type);
    }

    public String simpleName() {
        return type.getSimpleName();
    }
}
