/*
 * Wraps an int; equality, hash and text form all depend only on value.
 */
package unnamed;

/**
 * 交互标识的包装类型。
 */
public final class InteractionId {
    public final int value;
    public InteractionId(int value) {
        this.value = value;
    }
    /**
     * Static so the text form can be built from a raw int without creating an instance; toString
     * calls it.
     */
    public static String format(int value) {
        return n43.k(value, "InteractionId(value=", ")");
    }
    @Override
    public boolean equals(Object other) {
        return other instanceof InteractionId && this.value == ((InteractionId) other).value;
    }
    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return format(this.value);
    }
}
