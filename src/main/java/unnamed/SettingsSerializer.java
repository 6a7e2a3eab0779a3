package unnamed;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of the settings a full backup carries ({@link Settings}): eight elements named after
 * the fields, all of them written.
 */
public final class SettingsSerializer implements Codec, GeneratedSerializer<Object> {
    public static final SettingsSerializer INSTANCE = new SettingsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("fr.example.fwknop.data.backup.BackupSettings", INSTANCE, 8);
        builder.addElement("dnsLookupEnabled", false);
        builder.addElement("stunLookupEnabled", false);
        builder.addElement("nfcKnockEnabled", false);
        builder.addElement("notificationsEnabled", false);
        builder.addElement("portCheckEnabled", false);
        builder.addElement("ipLookupUrl", false);
        builder.addElement("autoLockDelay", false);
        builder.addElement("vpnRouting", false);
        descriptor = builder;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        BooleanSerializer b = BooleanSerializer.INSTANCE;
        StringSerializer s = StringSerializer.INSTANCE;
        return new KSerializer<?>[]{b, b, b, b, b, s, s, s};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        boolean[] flags = new boolean[5];
        String[] texts = new String[3];
        int mask = 0;
        while (true) {
            int index = in.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            if (index < 0 || index > 7) {
                throw new UnknownFieldException(index);
            }
            if (index < 5) {
                flags[index] = in.decodeBooleanElement(descriptor, index);
            } else {
                texts[index - 5] = in.decodeStringElement(descriptor, index);
            }
            mask |= 1 << index;
        }
        in.endStructure(descriptor);
        if (mask != 0xFF) {
            SerializationErrors.throwMissingFields(mask, descriptor);
        }
        return new Settings(flags[0], flags[1], flags[2], flags[3], flags[4], texts[0], texts[1], texts[2]);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Settings settings = (Settings) value;
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeBooleanElement(descriptor, 0, settings.dnsLookupEnabled);
        out.encodeBooleanElement(descriptor, 1, settings.stunLookupEnabled);
        out.encodeBooleanElement(descriptor, 2, settings.nfcKnockEnabled);
        out.encodeBooleanElement(descriptor, 3, settings.notificationsEnabled);
        out.encodeBooleanElement(descriptor, 4, settings.portCheckEnabled);
        out.encodeStringElement(descriptor, 5, settings.ipLookupUrl);
        out.encodeStringElement(descriptor, 6, settings.autoLockDelay);
        out.encodeStringElement(descriptor, 7, settings.vpnRouting);
        out.endStructure(descriptor);
    }
}
