/*
 * Describes a two-table SQLite schema, configs and knock_log, through lifecycle hooks that each
 * take an open SQLiteConnection. onCreate runs the DDL, which includes a unique index on
 * configs.NICK_NAME and a TIMESTAMP index on knock_log, and it stores an identity hash row in
 * room_master_table. dropAllTables removes both data tables. validateSchema rebuilds the same
 * layout as expected TableSchema objects, reads the live layout through TableSchemaReader, and
 * reports the first table that differs.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class ConfigDatabaseDelegate {
    /**
     * The constructor stores version, name and identityHash as given and never checks them.
     */
    public final int version;
    public final String name;
    public final String identityHash;

    public ConfigDatabaseDelegate(int version, String name, String identityHash) {
        this.version = version;
        this.name = name;
        this.identityHash = identityHash;
    }

    public void onCreate(SQLiteConnection connection) {
        // Calling getClass on a null connection throws NullPointerException before any SQL runs,
        // so null is rejected up front; the other hooks begin with the same call.
        connection.getClass();
        // Column names, types, NOT NULL flags and defaults here must match the ColumnSchema
        // entries in validateSchema. If the DDL changes without them, validation reports a
        // mismatch.
        SqlConnections.execSql(connection, "CREATE TABLE IF NOT EXISTS `configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NICK_NAME` TEXT NOT NULL, `ACCESS_IP` TEXT NOT NULL, `PORTS` TEXT NOT NULL, `SERVER_IP` TEXT NOT NULL, `SERVER_PORT` TEXT NOT NULL, `SERVER_TIMEOUT` TEXT NOT NULL, `KEY` TEXT NOT NULL, `KEY_BASE64` INTEGER NOT NULL, `HMAC` TEXT NOT NULL, `NAT_IP` TEXT NOT NULL, `NAT_PORT` TEXT NOT NULL, `SERVER_CMD` TEXT NOT NULL, `HMAC_BASE64` INTEGER NOT NULL, `SSH_CMD` TEXT NOT NULL, `LEGACY` INTEGER NOT NULL, `PROTOCOL` TEXT NOT NULL, `DIGEST_TYPE` TEXT NOT NULL, `HMAC_TYPE` TEXT NOT NULL, `KEEP_OPEN` INTEGER NOT NULL, `GPG_SIG` INTEGER NOT NULL, `GPG_KEY` INTEGER NOT NULL, `USE_GPG` INTEGER NOT NULL DEFAULT 0, `KNOCK_SEQUENCE` TEXT NOT NULL DEFAULT '', `KNOCK_DELAY` INTEGER NOT NULL DEFAULT 500, `WAKE_ON_LAN` TEXT NOT NULL DEFAULT '')");
        SqlConnections.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_configs_NICK_NAME` ON `configs` (`NICK_NAME`)");
        SqlConnections.execSql(connection, "CREATE TABLE IF NOT EXISTS `knock_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `NICK_NAME` TEXT NOT NULL, `PROTOCOL` TEXT NOT NULL, `SOURCE_IP` TEXT, `SOURCE_IP_METHOD` TEXT, `SOURCE_IP_METHOD_DETAIL` TEXT, `RESULT` TEXT NOT NULL, `ERROR_DETAIL` TEXT, `KIND` TEXT NOT NULL DEFAULT 'KNOCK')");
        SqlConnections.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_knock_log_TIMESTAMP` ON `knock_log` (`TIMESTAMP`)");
        // The IF NOT EXISTS guard and the INSERT OR REPLACE on the fixed id 42 let this pair run
        // again without error and still leave a single master row.
        SqlConnections.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SqlConnections.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b2fe294a510ffef7ba7af3faec8b381')");
    }

    /**
     * Only configs and knock_log are dropped; room_master_table is left in place.
     */
    public void dropAllTables(SQLiteConnection connection) {
        connection.getClass();
        SqlConnections.execSql(connection, "DROP TABLE IF EXISTS `configs`");
        SqlConnections.execSql(connection, "DROP TABLE IF EXISTS `knock_log`");
    }

    /**
     * Neither this hook nor onPostMigrate does anything beyond the null check.
     */
    public void onPreMigrate(SQLiteConnection connection) {
        connection.getClass();
    }

    /**
     * Throws IllegalStateException on every call, once the connection check passes; onOpen does
     * the same.
     */
    public void onDowngrade(SQLiteConnection connection) {
        connection.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPostMigrate(SQLiteConnection connection) {
        connection.getClass();
    }

    public void onOpen(SQLiteConnection connection) {
        connection.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Compares configs first and returns at its first mismatch, so knock_log is not read at all
     * when configs differs. It reports success only when both tables match in full.
     */
    public ValidationResult validateSchema(SQLiteConnection connection) {
        connection.getClass();
        // LinkedHashMap keeps the columns in insertion order, so the Expected text in a failure
        // message lists them in DDL order.
        Map configColumns = new LinkedHashMap<>();
        // The third argument matches NOT NULL in the DDL. The fourth is 1 only for the
        // AUTOINCREMENT primary key id and 0 for every other column.
        configColumns.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        configColumns.put("NICK_NAME", new ColumnSchema("NICK_NAME", "TEXT", true, 0, null, 1));
        configColumns.put("ACCESS_IP", new ColumnSchema("ACCESS_IP", "TEXT", true, 0, null, 1));
        configColumns.put("PORTS", new ColumnSchema("PORTS", "TEXT", true, 0, null, 1));
        configColumns.put("SERVER_IP", new ColumnSchema("SERVER_IP", "TEXT", true, 0, null, 1));
        configColumns.put("SERVER_PORT", new ColumnSchema("SERVER_PORT", "TEXT", true, 0, null, 1));
        configColumns.put("SERVER_TIMEOUT", new ColumnSchema("SERVER_TIMEOUT", "TEXT", true, 0, null, 1));
        configColumns.put("KEY", new ColumnSchema("KEY", "TEXT", true, 0, null, 1));
        configColumns.put("KEY_BASE64", new ColumnSchema("KEY_BASE64", "INTEGER", true, 0, null, 1));
        configColumns.put("HMAC", new ColumnSchema("HMAC", "TEXT", true, 0, null, 1));
        configColumns.put("NAT_IP", new ColumnSchema("NAT_IP", "TEXT", true, 0, null, 1));
        configColumns.put("NAT_PORT", new ColumnSchema("NAT_PORT", "TEXT", true, 0, null, 1));
        configColumns.put("SERVER_CMD", new ColumnSchema("SERVER_CMD", "TEXT", true, 0, null, 1));
        configColumns.put("HMAC_BASE64", new ColumnSchema("HMAC_BASE64", "INTEGER", true, 0, null, 1));
        configColumns.put("SSH_CMD", new ColumnSchema("SSH_CMD", "TEXT", true, 0, null, 1));
        configColumns.put("LEGACY", new ColumnSchema("LEGACY", "INTEGER", true, 0, null, 1));
        configColumns.put("PROTOCOL", new ColumnSchema("PROTOCOL", "TEXT", true, 0, null, 1));
        configColumns.put("DIGEST_TYPE", new ColumnSchema("DIGEST_TYPE", "TEXT", true, 0, null, 1));
        configColumns.put("HMAC_TYPE", new ColumnSchema("HMAC_TYPE", "TEXT", true, 0, null, 1));
        configColumns.put("KEEP_OPEN", new ColumnSchema("KEEP_OPEN", "INTEGER", true, 0, null, 1));
        configColumns.put("GPG_SIG", new ColumnSchema("GPG_SIG", "INTEGER", true, 0, null, 1));
        configColumns.put("GPG_KEY", new ColumnSchema("GPG_KEY", "INTEGER", true, 0, null, 1));
        // Default values are kept as SQL literal text, so the empty-string default is written with
        // its quotes as "''", exactly as it appears in the CREATE TABLE.
        configColumns.put("USE_GPG", new ColumnSchema("USE_GPG", "INTEGER", true, 0, "0", 1));
        configColumns.put("KNOCK_SEQUENCE", new ColumnSchema("KNOCK_SEQUENCE", "TEXT", true, 0, "''", 1));
        configColumns.put("KNOCK_DELAY", new ColumnSchema("KNOCK_DELAY", "INTEGER", true, 0, "500", 1));
        configColumns.put("WAKE_ON_LAN", new ColumnSchema("WAKE_ON_LAN", "TEXT", true, 0, "''", 1));
        LinkedHashSet configForeignKeys = new LinkedHashSet<>();
        LinkedHashSet configIndices = new LinkedHashSet<>();
        // Expected unique single-column ascending index that matches CREATE UNIQUE INDEX in
        // onCreate.
        configIndices.add(new IndexSchema("index_configs_NICK_NAME", true, ListHelpers.listOf("NICK_NAME"), ListHelpers.listOf("ASC")));
        TableSchema expectedConfigs = new TableSchema("configs", configColumns, configForeignKeys, configIndices);
        TableSchema foundConfigs = TableSchemaReader.read(connection, "configs");
        // The check relies on TableSchema.equals covering columns, foreign keys and indices
        // together. The empty foreign-key sets mean any foreign key found on the live table causes
        // a mismatch.
        if (!expectedConfigs.equals(foundConfigs)) {
            // The failure message holds both the expected and the found layouts, so the exact
            // difference can be read straight from it.
            return new ValidationResult("configs(fr.sampledev.fwknop.data.local.models.ConfigEntity).\n Expected:\n" + expectedConfigs + "\n Found:\n" + foundConfigs, false);
        }
        Map knockLogColumns = new LinkedHashMap<>();
        knockLogColumns.put("id", new ColumnSchema("id", "INTEGER", true, 1, null, 1));
        knockLogColumns.put("TIMESTAMP", new ColumnSchema("TIMESTAMP", "INTEGER", true, 0, null, 1));
        knockLogColumns.put("NICK_NAME", new ColumnSchema("NICK_NAME", "TEXT", true, 0, null, 1));
        knockLogColumns.put("PROTOCOL", new ColumnSchema("PROTOCOL", "TEXT", true, 0, null, 1));
        // SOURCE_IP and the two method columns, along with ERROR_DETAIL, are the only nullable
        // columns in either table; they are declared without NOT NULL in onCreate.
        knockLogColumns.put("SOURCE_IP", new ColumnSchema("SOURCE_IP", "TEXT", false, 0, null, 1));
        knockLogColumns.put("SOURCE_IP_METHOD", new ColumnSchema("SOURCE_IP_METHOD", "TEXT", false, 0, null, 1));
        knockLogColumns.put("SOURCE_IP_METHOD_DETAIL", new ColumnSchema("SOURCE_IP_METHOD_DETAIL", "TEXT", false, 0, null, 1));
        knockLogColumns.put("RESULT", new ColumnSchema("RESULT", "TEXT", true, 0, null, 1));
        knockLogColumns.put("ERROR_DETAIL", new ColumnSchema("ERROR_DETAIL", "TEXT", false, 0, null, 1));
        knockLogColumns.put("KIND", new ColumnSchema("KIND", "TEXT", true, 0, "'KNOCK'", 1));
        LinkedHashSet knockLogForeignKeys = new LinkedHashSet<>();
        LinkedHashSet knockLogIndices = new LinkedHashSet<>();
        // Non-unique, unlike the configs index, which matches the plain CREATE INDEX used for
        // knock_log.
        knockLogIndices.add(new IndexSchema("index_knock_log_TIMESTAMP", false, ListHelpers.listOf("TIMESTAMP"), ListHelpers.listOf("ASC")));
        TableSchema expectedKnockLog = new TableSchema("knock_log", knockLogColumns, knockLogForeignKeys, knockLogIndices);
        TableSchema foundKnockLog = TableSchemaReader.read(connection, "knock_log");
        if (!expectedKnockLog.equals(foundKnockLog)) {
            return new ValidationResult("knock_log(fr.sampledev.fwknop.data.local.models.KnockLogEntity).\n Expected:\n" + expectedKnockLog + "\n Found:\n" + foundKnockLog, false);
        }
        // A null message pairs with true only when both tables matched.
        return new ValidationResult(null, true);
    }
}
