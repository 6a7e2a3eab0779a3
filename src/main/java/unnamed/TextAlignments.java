/*
 * Resolves the ALIGN_LEFT and ALIGN_RIGHT alignments by name at class load, falling back to
 * ALIGN_NORMAL for each one not found.
 */
package unnamed;

import android.text.Layout;

public abstract class TextAlignments {
    public static final Layout.Alignment LEFT;
    public static final Layout.Alignment RIGHT;

    static {
        Layout.Alignment[] alignments = Layout.Alignment.values();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment alignment2 = alignment;
        Layout.Alignment alignment3 = alignment2;
        // The scan compares name() strings rather than referencing the constants, so only values
        // present at run time can be picked.
        for (int i = 0; i < alignments.length; i++) {
            Layout.Alignment alignment4 = alignments[i];
            if (EqualityUtils.equalsNullable(alignment4.name(), "ALIGN_LEFT")) {
                alignment2 = alignment4;
            } else if (EqualityUtils.equalsNullable(alignment4.name(), "ALIGN_RIGHT")) {
                alignment3 = alignment4;
            }
        }
        LEFT = alignment2;
        RIGHT = alignment3;
    }
}
