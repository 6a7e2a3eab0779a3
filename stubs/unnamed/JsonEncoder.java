/*
 * Stand-in for kotlinx.serialization.json's StreamingJsonEncoder: encodes a value with its
 * serializer through the real Json of the format and prints the text to the composer's writer.
 */
package unnamed;

public final class JsonEncoder {
    private final JsonComposer composer;
    private final JsonFormat format;

    public JsonEncoder(JsonComposer composer, JsonFormat format, WriteMode mode, JsonEncoder[] modeReuseCache) {
        this.composer = composer;
        this.format = format;
    }

    public void encodeSerializableValue(ValueSerializer serializer, Object value) {
        composer.writer.write(format.json.encodeToString(serializer, value));
    }
}
