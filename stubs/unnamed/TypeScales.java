/*
 * Stand-in for the typography composition local: nothing provides one from above, so every read
 * gives the default title and body styles.
 */
package unnamed;

public final class TypeScales {
    public static final SpacingHolder local = new SpacingHolder(composer ->
            new TypeScale(new TextStyleSpec("titleMedium", null, null), new TextStyleSpec("bodyMedium", null, null)));

    private TypeScales() {
    }
}
