/*
 * Forwards an authenticator bitmask to a BiometricPrompt builder through a single static call to
 * setAllowedAuthenticators.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricAuthenticatorsHelper {
    public static void setAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
}
