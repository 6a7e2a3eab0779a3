/*
 * Stand-in for kotlin.ULong boxed: the 64 bits of an unsigned value.
 */
package unnamed;

public final class ULongValue {
    public final long value;

    public ULongValue(long value) {
        this.value = value;
    }
}
