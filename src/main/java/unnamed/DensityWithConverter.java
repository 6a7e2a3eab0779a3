/*
 * Holds density and font scale and converts between packed text units and dp through a
 * FontConverter; equality and hashing use density, fontScale and converter.
 */
package unnamed;

public final class DensityWithConverter implements ScreenDensity {
    public final float density;
    public final float fontScale;
    public final FontConverter converter;

    public DensityWithConverter(float density, float fontScale, FontConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public float toPx(long packed) {
        // Only the unit type that toSp packs with passes, so toPx(toSp(x)) is accepted; any other
        // type is reported and yields 0.0f. The result is converter.spToDp of the unpacked value.
        if (!TextUnitTypes.isSp(TextUnitBits.type(packed), 4294967296L)) {
            ErrorLog.failWithMessage("Only Sp can convert to Px");
            return 0.0f;
        }
        return this.converter.spToDp(TextUnitBits.value(packed));
    }

    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DensityWithConverter)) {
            return false;
        }
        // Float.compare treats two NaN values as equal and separates 0.0f from -0.0f, unlike the
        // == operator.
        if (Float.compare(this.density, ((DensityWithConverter) other).density) != 0) {
            return false;
        }
        if (Float.compare(this.fontScale, ((DensityWithConverter) other).fontScale) != 0) {
            return false;
        }
        return this.converter.equals(((DensityWithConverter) other).converter);
    }

    @Override
    public int hashCode() {
        // The hash folds density, fontScale and converter in that order, the same fields equals
        // compares.
        int result = Float.hashCode(this.density) * 31;
        result = Formatting.hashCombine(this.fontScale, result, 31);
        return this.converter.hashCode() + result;
    }

    @Override
    public float getFontScale() {
        return this.fontScale;
    }

    @Override
    public String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")";
    }

    @Override
    public long toSp(float f) {
        return TextUnits.pack(this.converter.dpToSp(f), 4294967296L);
    }
}
