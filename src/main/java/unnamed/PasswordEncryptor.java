/*
 * Encrypts and decrypts a byte payload under a password with AES-GCM, using a key derived by
 * PBKDF2 with HMAC-SHA256. The output is a 41-byte header followed by the ciphertext and its tag.
 * The header holds the 8-byte magic, version byte 1, a big-endian iteration count, a 16-byte salt
 * and a 12-byte IV, and it also serves as authenticated data. decrypt parses and checks that
 * header, rebuilds the cipher through createCipher, and reports a bad format and a failed
 * decryption as separate results.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class PasswordEncryptor {

    /**
     * Two 8-byte magic values encoded from fixed strings with TextCharsets.DEFAULT; ACCESS_MAGIC
     * is the constructor's default.
     */
    public static final byte[] ACCESS_MAGIC;
    public static final byte[] QUERY_MAGIC;
    static {
        Charset charset = TextCharsets.DEFAULT;
        byte[] bytes = "FWKNOP2B".getBytes(charset);
        ACCESS_MAGIC = bytes;
        bytes = "FWKNOP2Q".getBytes(charset);
        QUERY_MAGIC = bytes;
    }

    public final SecureRandom random;
    public final byte[] magic;

    public PasswordEncryptor(int flags, byte[] magic) {
        SecureRandom secureRandom = new SecureRandom();
        // bit 2 set means the caller left the magic at its default
        if ((flags & 4) != 0) {
            magic = ACCESS_MAGIC;
        }
        this.random = secureRandom;
        this.magic = magic;
        // Any other length is refused, because the 41-byte header layout assumes exactly 8 magic
        // bytes.
        if (magic.length != 8) {
            Checks.fail("magic must be 8 bytes");
            throw null;
        }
    }

    public static Cipher createCipher(int mode, char[] password, byte[] salt, int iterations, byte[] iv, byte[] aad)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException {
        // Derives a 256-bit key.
        PBEKeySpec keySpec = new PBEKeySpec(password, salt, iterations, 256);
        byte[] secret;
        try {
            secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).getEncoded();
        } finally {
            // Clearing in finally wipes the spec's copy of the password even when key derivation
            // throws.
            keySpec.clearPassword();
        }
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, iv));
            // Binding the header as AAD makes any change to it fail the tag check on decryption.
            cipher.updateAAD(aad);
        } finally {
            // The derived key bytes are zeroed whether or not init succeeded.
            Arrays.fill(secret, (byte) 0);
        }
        return cipher;
    }

    public final DecryptResult decrypt(byte[] pwd, char[] digits) {
        // 41 header bytes plus a 16 byte GCM tag at least
        if (pwd.length >= 41 + 16) {
            ByteBuffer bf = ByteBuffer.wrap(pwd);

            byte[] readedMagic = new byte[this.magic.length];
            bf.get(readedMagic);

            if (Arrays.equals(readedMagic, this.magic) && bf.get() == 1) {
                int len = bf.getInt();
                // Iteration counts outside 100000 to 10000000 inclusive fall through to
                // InvalidFormat.
                if (100_000 <= len && len < 10_000_001) {
                    byte[] randomValue = new byte[16];
                    bf.get(randomValue);

                    byte[] inValue = new byte[12];
                    bf.get(inValue);

                    byte[] aad = ArrayUtils.copyOfRange(pwd, 0, 41);

                    try {
                        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, digits, randomValue, len, inValue, aad);
                        // The ciphertext starts right after the header, so a 100-byte input yields
                        // a 43-byte payload. A wrong password or an altered byte makes doFinal
                        // throw, which is reported as DecryptFailed.
                        return new DecryptedData(Objects.requireNonNull(cipher.doFinal(pwd, 41, pwd.length - 41)));
                    } catch (GeneralSecurityException e) {
                        return DecryptFailed.INSTANCE;
                    }
                }
            }
        }
        // Input that is too short, has the wrong magic or version, or has an out-of-range
        // iteration count ends here.
        return InvalidFormat.INSTANCE;
    }

    public final byte[] encrypt(byte[] pwd, char[] digits) {
        try {
            byte[] saltBytes = new byte[16];
            SecureRandom random = this.random;
            // A new salt and IV are drawn on every call.
            random.nextBytes(saltBytes);
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            // header: magic, version 1, iteration count, salt, IV; it is also the AAD
            byte[] header = ByteBuffer.allocate(41).put(magic).put((byte) 1).putInt(600_000).put(saltBytes).put(iv)
                    .array();
            byte[] doFinal = createCipher(Cipher.ENCRYPT_MODE, digits, saltBytes, 600_000, iv, header).doFinal(pwd);
            // The output length is 41 plus the payload length plus 16.
            return ArrayUtils.concat(header, doFinal);
        } catch (Throwable e) {
            // Checked crypto exceptions propagate unwrapped through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    /**
     * The generic cast is erased, so the original throwable is rethrown as is; the
     * RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
