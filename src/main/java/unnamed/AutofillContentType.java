/*
 * Wraps an Android autofill type code and is compared, hashed and printed by that code alone.
 */
package unnamed;

public final class AutofillContentType {
    public final byte autofillType;

    public AutofillContentType(int i) {
        // The value is narrowed to a byte, so an int outside -128 to 127 wraps; for example, 300
        // becomes 44.
        this.autofillType = (byte) i;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof AutofillContentType)) {
            return false;
        }
        AutofillContentType other = (AutofillContentType) obj;
        if (this.autofillType == other.autofillType) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.autofillType);
    }

    public final String toString() {
        return CommonSupport.wrapNumber(this.autofillType, "AndroidContentDataType(androidAutofillType=", ")");
    }
}
