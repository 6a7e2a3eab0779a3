/*
 * Stands for Room's SQLiteStatementUtil.getColumnIndexOrThrow: the index of a named column of a
 * prepared statement's result.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import java.util.List;

public final class Columns {
    private Columns() {
    }

    public static int indexOf(SQLiteStatement statement, String name) {
        List<String> names = statement.getColumnNames();
        int index = names.indexOf(name);
        if (index < 0) {
            index = names.indexOf("`" + name + "`");
        }
        if (index < 0) {
            throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: " + names);
        }
        return index;
    }
}
