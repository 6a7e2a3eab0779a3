/*
 * Builds two shared SpacingHolder constants once, at class load: defaultCodec wraps a new
 * CodecDescriptor and fallbackCodec wraps Codec.INSTANCE, both with byte 0.
 */
package unnamed;

public abstract class CodecRegistry {
    public static final SpacingHolder defaultCodec;
    public static final SpacingHolder fallbackCodec;

    static {
        CodecDescriptor descriptor = new CodecDescriptor((byte) 18);
        SpacingHolder holder = new SpacingHolder(descriptor, (byte) 0);
        defaultCodec = holder;
        Codec codec = Codec.INSTANCE;
        holder = new SpacingHolder(codec, (byte) 0);
        fallbackCodec = holder;
    }
}
