/*
 * Exposes one shared TaggedObject, built with tag 28, as DEFAULT.
 */
package unnamed;

public abstract class TaggedObjectDefaults {
    public static final TaggedObject DEFAULT = new TaggedObject((byte) 28);
}
