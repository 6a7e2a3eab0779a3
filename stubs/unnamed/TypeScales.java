/*
 * Stand-in for the typography composition local: nothing provides one from above, and nothing is
 * drawn, so every read gives title and body styles left unspecified.
 */
package unnamed;

public final class TypeScales {
    public static final SpacingHolder local = new SpacingHolder(composer -> new TypeScale(null, null));

    private TypeScales() {
    }
}
