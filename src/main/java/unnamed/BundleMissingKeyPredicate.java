/*
 * Predicate over String keys that returns true when the bundle lacks the key; both mode values
 * give the same result.
 */
package unnamed;

import android.os.Bundle;

public final class BundleMissingKeyPredicate implements UnaryFunction {
    public final byte mode;
    public final Bundle bundle;

    public BundleMissingKeyPredicate(Bundle bundle, byte mode) {
        this.mode = mode;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String key = (String) obj;
                // XOR with true negates containsKey, so a key that is present yields false.
                return Boolean.valueOf(true ^ this.bundle.containsKey(key));
            default:
                String key2 = (String) obj;
                return Boolean.valueOf(true ^ this.bundle.containsKey(key2));
        }
    }
}
