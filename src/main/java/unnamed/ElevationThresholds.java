/*
 * Holds a fixed set of three dp values, 0, 480 and 900, built once when the class loads.
 */
package unnamed;

import java.util.Set;

public abstract class ElevationThresholds {

    public static final Set ELEVATIONS;

    static {
        ELEVATIONS = ArrayUtils.toSet(new DpValue[]{new DpValue(0.0f), new DpValue(480.0f), new DpValue(900.0f)});
    }
}
