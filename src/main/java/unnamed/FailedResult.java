/*
 * Immutable failed outcome that carries an error plus three flags, with value equality over all
 * four fields.
 */
package unnamed;

/**
 * A failed operation result.
 */
public final class FailedResult implements OperationResult {

    public final ErrorInfo error;

    public final boolean fixInAppSettings;

    public final boolean tagErasable;

    public final boolean retryable;

    /**
     * Example: mask 8 with both flags true keeps both flags true and makes retryable false. Mask 6
     * clears both flags, while retryable stays true.
     */
    public FailedResult(ErrorInfo error, boolean fixInAppSettings, boolean tagErasable, int defaultsMask) {
        // bits 2 and 4 clear the matching flag; retryable holds unless bit 8 is set
        boolean fixInAppSettingsValue = (defaultsMask & 2) != 0 ? false : fixInAppSettings;
        boolean tagErasableValue = (defaultsMask & 4) != 0 ? false : tagErasable;
        boolean retryableValue = (defaultsMask & 8) == 0;
        this.error = error;
        this.fixInAppSettings = fixInAppSettingsValue;
        this.tagErasable = tagErasableValue;
        this.retryable = retryableValue;
    }

    /** A retryable failure with both flags clear. */
    public FailedResult(ErrorInfo error) {
        this(error, false, false, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FailedResult)) return false;
        FailedResult that = (FailedResult) o;
        return error.equals(that.error) && fixInAppSettings == that.fixInAppSettings && tagErasable == that.tagErasable && retryable == that.retryable;
    }

    @Override
    public int hashCode() {
        // Folds the error hash and both flags through the mix helper, then adds the retryable
        // hash. Every field compared by equals feeds the hash.
        int hc = HashHelper.mix(HashHelper.mix(error.hashCode() * 31, 31, fixInAppSettings), 31, tagErasable);
        return Boolean.hashCode(retryable) + hc;
    }

    @Override
    public String toString() {
        return "Failed(error=" + error + ", fixInAppSettings=" + fixInAppSettings + ", tagErasable=" + tagErasable + ", retryable=" + retryable + ')';
    }
}
