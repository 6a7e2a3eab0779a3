/*
 * Stand-in for the composition local that provides the Context (LocalContext). Nothing is
 * provided from above: each read gives the composer's context.
 */
package unnamed;

public final class LocalContext {
    public static final CompositionLocal local = new CompositionLocal(composer -> composer.context);

    private LocalContext() {
    }
}
