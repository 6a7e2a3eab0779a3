/*
 * Holds one static u01, built once when the class loads from a w4 made with 20 and the byte 1.
 */
package unnamed;

public abstract class CachedDefaults {

    public static final u01 defaults;

    static {
        w4 config = new w4((byte) 20);
        defaults = new u01(config, (byte) 1);
    }
}
