/*
 * Exposes DimenTokens.ELEVATION as a single static float constant.
 */
package unnamed;

public abstract class ElevationDefaults {

    public static final float ELEVATION = DimenTokens.ELEVATION;
}
