package unnamed;

import java.util.List;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * The plaintext of a backup file: the settings (full backups only), the profiles, and the NFC tag
 * key. An absent element takes its default (null, no profiles, null).
 */
@SerialType
public final class BackupPayload {
    public static final Companion Companion = new Companion();

    /** Element serializers made on first use; index 1 is the profile list. */
    public static final LazyValue[] lazySerializers = {
        null,
        new LazyValue(() -> new CodecView(BuiltinSerializersKt.ListSerializer(BackupConfigSerializer.INSTANCE))),
        null
    };

    public final Settings settings;
    public final List configs;
    public final String nfcTagKey;

    public BackupPayload(Settings settings, List configs, String nfcTagKey) {
        configs.getClass();
        this.settings = settings;
        this.configs = configs;
        this.nfcTagKey = nfcTagKey;
    }

    /** presentMask: bit 1 settings, 2 configs, 4 nfcTagKey were read; the others take defaults. */
    public BackupPayload(int presentMask, Settings settings, List configs, String nfcTagKey) {
        this((presentMask & 1) != 0 ? settings : null,
                (presentMask & 2) != 0 ? configs : EmptyItems.INSTANCE,
                (presentMask & 4) != 0 ? nfcTagKey : null);
    }

    public static final class Companion {
        public final Codec serializer() {
            return BackupPayloadSerializer.INSTANCE;
        }
    }
}
