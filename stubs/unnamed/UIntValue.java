/*
 * Stand-in for kotlin.UInt boxed: the 32 bits of an unsigned value.
 */
package unnamed;

public final class UIntValue {
    public final int value;

    public UIntValue(int value) {
        this.value = value;
    }
}
