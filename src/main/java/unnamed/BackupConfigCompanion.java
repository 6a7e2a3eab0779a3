package unnamed;

import kotlinx.serialization.KSerializer;

/** BackupConfig's companion: hands out its serializer. */
public final class BackupConfigCompanion {
    public final KSerializer<Object> serializer() {
        return BackupConfigSerializer.INSTANCE;
    }
}
