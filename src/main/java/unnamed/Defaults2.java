/*
 * Exposes one shared TaggedObject, built with tag 28, as DEFAULT.
 */
package unnamed;

public abstract class Defaults2 {
    public static final TaggedObject DEFAULT = new TaggedObject((byte) 28);
}
