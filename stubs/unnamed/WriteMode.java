/*
 * Stand-in for kotlinx.serialization.json's WriteMode (the kind of structure being written).
 */
package unnamed;

import java.util.Arrays;

public enum WriteMode {
    OBJ, LIST, MAP, POLY_OBJ;

    public static final EnumValueList ENTRIES = new EnumValueList(Arrays.asList(values()));
}
