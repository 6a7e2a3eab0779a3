/*
 * Stand-in for the composition local that provides the theme colours (ColorSchemeTokens).
 * Nothing is provided from above, so each read gives the default scheme.
 */
package unnamed;

public final class LocalColors {
    public static final CompositionLocal local = new CompositionLocal(composer -> new ColorSchemeTokens());
    public static final CompositionLocal TokensLocal = local;

    private LocalColors() {
    }

    /** The colour a token names in the scheme: the scheme holds none of these, so the token's baseline colour. */
    public static long colorFor(ColorSchemeTokens scheme, ColorTokens token) {
        return token.argb;
    }
}
