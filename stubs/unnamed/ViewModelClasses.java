/*
 * Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (a view model's class as viewModel()
 * takes it) under a shrunk holder name: the Java class itself.
 */
package unnamed;

public final class ViewModelClasses {
    private ViewModelClasses() {
    }

    public static Class<?> of(Class<?> type) {
        return type;
    }
}
