/*
 * Stand-in for Tink's Aead (encrypt / decrypt with associated data) under a shrunk name; it is the
 * real interface, so a Tink primitive can be used wherever a CipherHandle is expected.
 */
package unnamed;

import com.google.crypto.tink.Aead;

public interface CipherHandle extends Aead {
}
