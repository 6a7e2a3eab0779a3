/*
 * Encodes and decodes a backup payload of three optional fields (settings, a configs list and
 * nfcTagKey) through one class descriptor built in the static block. Deserialization reads element
 * indices until the reader reports the end, records in a bit mask which fields arrived, and passes
 * that mask to the payload constructor. Serialization leaves out a field still at its default
 * value unless the format asks for defaults.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class BackupPayloadSerializer implements GeneratedCodec {
    public static final BackupPayloadSerializer INSTANCE = new BackupPayloadSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of the addElement calls fixes indices 0, 1 and 2, which childSerializers,
        // deserialize and serialize all rely on.
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("fr.example.fwknop.data.backup.BackupPayload", INSTANCE, 3);
        builder.addElement("settings", true);
        builder.addElement("configs", true);
        builder.addElement("nfcTagKey", true);
        descriptor = builder;
    }

    @Override
    public final Codec[] childSerializers() {
        // The configs serializer is fetched lazily from slot 1 of the payload's table, matching
        // element index 1; settings and nfcTagKey are wrapped to accept null.
        LazyValue[] lazySerializers = BackupPayload.lazySerializers;
        return new Codec[]{SerializerUtils.nullable(SettingsSerializer.INSTANCE), (Codec) lazySerializers[1].getValue(),
                SerializerUtils.nullable(TextSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SerialDescriptor descriptor = BackupPayloadSerializer.descriptor;
        StructureReader reader = decoder.begin(descriptor);
        LazyValue[] lazySerializers = BackupPayload.lazySerializers;
        Settings settings = null;
        int reading = 1;
        // Bits 1, 2 and 4 mark settings, configs and nfcTagKey; for example, input with only
        // configs and nfcTagKey gives mask 6, and settings reaches the constructor still null.
        int presentMask = 0;
        List configs = null;
        String nfcTagKey = null;
        // The loop ends when nextIndex returns -1, and any index outside 0 to 2 throws
        // UnknownIndexException; each read also receives the field's previous value.
        while (reading != 0) {
            int index = reader.nextIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownIndexException(index);
                        }
                        nfcTagKey = (String) reader.readNullable(descriptor, 2, TextSerializer.INSTANCE, nfcTagKey);
                        presentMask |= 4;
                        continue;
                    }
                    configs = (List) reader.readValue(descriptor, 1, (Codec) lazySerializers[1].getValue(), configs);
                    presentMask |= 2;
                    continue;
                }
                settings = (Settings) reader.readNullable(descriptor, 0, SettingsSerializer.INSTANCE, settings);
                presentMask |= 1;
                continue;
            }
            reading = 0;
        }
        reader.end(descriptor);
        return new BackupPayload(presentMask, settings, configs, nfcTagKey);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        BackupPayload payload = (BackupPayload) value;
        String nfcTagKey = payload.nfcTagKey;
        List configs = payload.configs;
        Settings settings = payload.settings;
        SerialDescriptor descriptor = BackupPayloadSerializer.descriptor;
        ValueEncoder writer = encoder.begin(descriptor);
        LazyValue[] lazySerializers = BackupPayload.lazySerializers;
        // Defaults are only written when the format asks for them
        if (writer.writeDefaults(descriptor) || settings != null) {
            writer.writeNullable(descriptor, 0, SettingsSerializer.INSTANCE, settings);
        }
        // configs counts as default when it equals EmptyItems.INSTANCE, and is then skipped unless
        // defaults are written.
        if (writer.writeDefaults(descriptor) || !Objects2.equals(configs, EmptyItems.INSTANCE)) {
            writer.writeValue(descriptor, 1, (Codec) lazySerializers[1].getValue(), configs);
        }
        if (writer.writeDefaults(descriptor) || nfcTagKey != null) {
            writer.writeNullable(descriptor, 2, TextSerializer.INSTANCE, nfcTagKey);
        }
        writer.end(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
