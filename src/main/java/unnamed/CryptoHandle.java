/*
 * Holds the crypto object for one operation; the only constructor stores a Cipher and leaves mac,
 * signature and credential null.
 */
package unnamed;

import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class CryptoHandle {
    public final Cipher cipher;
    public final IdentityCredential credential;
    public final Mac mac;
    public final Signature signature;

    public CryptoHandle(Cipher cipher) {
        this.cipher = cipher;
        this.mac = null;
        this.signature = null;
        this.credential = null;
    }
}
