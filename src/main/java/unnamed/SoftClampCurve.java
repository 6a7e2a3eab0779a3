/*
 * Computes a softened limit from a value, an offset and a limit.
 */
package unnamed;

public final class SoftClampCurve implements Curve {
    @Override
    public final float computeSoftLimit(float f, float f2, float f3) {
        float f4 = 0.0f;
        // (f + f2) - f equals |f2| apart from float rounding, and f4 is 0, so computedLimit is 0.3
        // * f3. For example, f = 10, f2 = 2 and f3 = 5 give temp2 = 2, relaxedLimit = 3.5 and a
        // result of 10 - 1.5 = 8.5.
        float temp2 = Math.abs((f + f2) - f);
        float computedLimit = (f3 * 0.3f) - (f4 * temp2);
        boolean bgTemp = temp2 <= f3;
        float relaxedLimit = f3 - computedLimit;

        return f - ((bgTemp && relaxedLimit < temp2) ? f3 - temp2 : computedLimit);
    }
}
