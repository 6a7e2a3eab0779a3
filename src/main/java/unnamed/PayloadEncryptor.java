/*
 * Turns text into a prefixed Base64 string. The UTF-8 bytes are compressed with Deflater,
 * encrypted by BlockCipher with the given password, then encoded and given PAYLOAD_PREFIX. The
 * plaintext bytes and the compressed bytes are zeroed in finally blocks, so this happens even when
 * compression or encryption throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.Deflater;

/**
 * 先压缩再用口令加密文本，输出带格式前缀的 Base64 字符串。
 */
public final class PayloadEncryptor {
    /**
     * 加密结果的格式前缀。
     */
    public static final String PAYLOAD_PREFIX = "FWKNOP-ENC1:";

    public static final Base64.Encoder ENCODER;
    public static final Base64.Decoder DECODER;

    static {
        byte[] magic = PasswordEncryptor.QUERY_MAGIC;
        ENCODER = Base64.getEncoder();
        DECODER = Base64.getDecoder();
    }

    public final PasswordEncryptor cipher = new PasswordEncryptor(3, PasswordEncryptor.QUERY_MAGIC);

    /**
     * 以最高压缩级别压缩明文，再用口令加密。
     *
     * @param plaintext 明文。
     * @param password 口令。
     * @return 带前缀的 Base64 密文。
     */
    public String encryptCompressed(String plaintext, char[] password) {
        byte[] plainBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        // nowrap false means the output carries the zlib header and checksum.
        Deflater deflater = new Deflater(
                Deflater.BEST_COMPRESSION, false
        );
        ByteArrayOutputStream compressOut;
        byte[] compressedData;
        try {
            deflater.setInput(plainBytes);
            // finish must come before the loop; without it finished() never turns true and the
            // loop would not end.
            deflater.finish();
            // 分块读取，直到压缩完成
            byte[] buffer = new byte[1024];
            compressOut = new ByteArrayOutputStream();
            while (true) {
                if (deflater.finished()) break;
                // Returns how many bytes were written into buffer this pass, so only that many are
                // copied out.
                var cnt = deflater.deflate(buffer);
                compressOut.write(buffer, 0, cnt);
            }
            compressedData = compressOut.toByteArray();
        } finally {
            // Runs even on failure: end frees the deflater's native resources, and plainBytes is
            // overwritten with zeros.
            this.deflaterDestruction(deflater, plainBytes);
        }
        try {
            return PAYLOAD_PREFIX + ENCODER.encodeToString(this.cipher.encrypt(compressedData, password));
        } finally {
            // The compressed bytes are zeroed even if encrypt throws.
            this.arrDestructionByNull(compressedData);
        }

    }

    /**
     * 结束压缩器并将明文字节清零。
     */
    private void deflaterDestruction(Deflater deflater, byte[] targetArr) {
        deflater.end();
        Arrays.fill(targetArr, 0, targetArr.length, (byte) 0);
    }

    /**
     * 将字节数组清零。
     */
    private void arrDestructionByNull(byte[] var) {
        Arrays.fill(var, 0, var.length, (byte) 0);
    }

}
