/*
 * Stands for Room's SQLiteStatementUtil.getColumnIndexOrThrow: the index of a named column of a
 * prepared statement's result, found by GeneralUtilsKt.getColumnIndex.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

public final class Columns {
    private Columns() {
    }

    public static int indexOf(SQLiteStatement statement, String name) {
        int index = GeneralUtilsKt.getColumnIndex(statement, name);
        if (index < 0) {
            throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: " + statement.getColumnNames());
        }
        return index;
    }
}
