/*
 * Stand-in for androidx.biometric's BiometricPrompt.AuthenticationResult under a shrunk name: the
 * crypto object that the passed authentication unlocked.
 */
package unnamed;

import androidx.biometric.BiometricPrompt;

public final class AuthResult {
    public final BiometricPrompt.CryptoObject cryptoObject;

    public AuthResult(BiometricPrompt.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }
}
