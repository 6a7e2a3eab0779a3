/*
 * Stand-in for the composition local that provides the activity (LocalActivity). Nothing is
 * provided from above: each read gives the composer's context, the activity that composes.
 */
package unnamed;

public final class LocalActivity {
    public static final CompositionLocal local = new CompositionLocal(composer -> composer.context);

    private LocalActivity() {
    }
}
