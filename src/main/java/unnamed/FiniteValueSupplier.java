package unnamed;

public final class FiniteValueSupplier implements ComposeScope {
    public final byte mode;
    public final PackedState state;

    public FiniteValueSupplier(PackedState state, byte b) {
        this.mode = b;
        this.state = state;
    }

    // Clears both sign bits and compares against the packed NaN pair that marks an unspecified value.
    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf((this.state.packedValue() & 9223372034707292159L) != 9205357640488583168L);
            default:
                return Boolean.valueOf((this.state.packedValue() & 9223372034707292159L) != 9205357640488583168L);
        }
    }
}
