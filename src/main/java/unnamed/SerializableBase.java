/*
 * Abstract base whose serialization is handled by WireSerializer through the annotation, with a
 * shared companion instance.
 */
package unnamed;

@SerializeWith(
   with = WireSerializer.class
)
public abstract class SerializableBase {
   public static final SerializableBaseCompanion Companion = new SerializableBaseCompanion();
}
