/*
 * A one-method contract that produces an androidx SQLiteConnection from a string argument.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public interface ConnectionOpener {
    SQLiteConnection open(String str);
}
