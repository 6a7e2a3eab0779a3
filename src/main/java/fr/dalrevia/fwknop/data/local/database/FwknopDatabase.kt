package fr.dalrevia.fwknop.data.local.database

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.Cursor
import android.database.DatabaseUtils
import unnamed.ConfigOpenDelegate
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.DatabaseBuilder

/**
 * The app database "fwknop.db" (schema version 6) as the vault opens it: through the builder's
 * open-helper factory (SQLCipher with the vault passphrase), running the builder's migrations on
 * an older file. A new file gets the tables of the repository's schema delegate, as Room's open
 * helper makes them, so that the profile storage finds its schema.
 */
class FwknopDatabase(builder: DatabaseBuilder) {
    private val openHelper: SupportSQLiteOpenHelper = builder.openHelperFactory!!.create(
        SupportSQLiteOpenHelper.Configuration.builder(builder.context)
            .name(builder.name)
            .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    ConfigOpenDelegate().onCreate(SupportConnection(db))
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    var version = oldVersion
                    while (version < newVersion) {
                        val step = builder.migrations.firstOrNull { it.startVersion == version }
                            ?: throw IllegalStateException("no migration from version $version")
                        step.migrate(db)
                        version = step.endVersion
                    }
                }
            })
            .build()
    )

    fun getOpenHelper(): SupportSQLiteOpenHelper = openHelper

    fun close() {
        openHelper.close()
    }

    companion object {
        const val VERSION = 6
    }

    /** The open database as the profile storage's connection (see [SupportConnection]). */
    fun connection(): SQLiteConnection = SupportConnection(openHelper.writableDatabase)

    /**
     * An androidx.sqlite connection over the open database: a query runs when first stepped or
     * asked for its columns and steps through its cursor; any other statement runs on step().
     */
    private class SupportConnection(private val db: SupportSQLiteDatabase) : SQLiteConnection {
        override fun prepare(sql: String): SQLiteStatement = Statement(sql)

        override fun close() {
        }

        private inner class Statement(private val sql: String) : SQLiteStatement {
            private val args = HashMap<Int, Any?>()
            private var rows: Cursor? = null
            private val query = DatabaseUtils.getSqlStatementType(sql).let { it == DatabaseUtils.STATEMENT_SELECT || it == DatabaseUtils.STATEMENT_PRAGMA }

            private fun bound(): Array<Any?> = Array(args.keys.maxOrNull() ?: 0) { args[it + 1] }

            private val cursor: Cursor get() = rows ?: db.query(sql, bound()).also { rows = it }

            override fun bindBlob(index: Int, value: ByteArray) { args[index] = value }
            override fun bindDouble(index: Int, value: Double) { args[index] = value }
            override fun bindLong(index: Int, value: Long) { args[index] = value }
            override fun bindText(index: Int, value: String) { args[index] = value }
            override fun bindNull(index: Int) { args[index] = null }
            override fun getBlob(index: Int): ByteArray = cursor.getBlob(index)
            override fun getDouble(index: Int): Double = cursor.getDouble(index)
            override fun getLong(index: Int): Long = cursor.getLong(index)
            override fun getText(index: Int): String = cursor.getString(index)
            override fun isNull(index: Int): Boolean = cursor.isNull(index)
            override fun getColumnCount(): Int = cursor.columnCount
            override fun getColumnName(index: Int): String = cursor.getColumnName(index)

            // Cursor types count from FIELD_TYPE_NULL = 0; SQLite's from SQLITE_INTEGER = 1 to SQLITE_NULL = 5.
            override fun getColumnType(index: Int): Int = cursor.getType(index).let { if (it == Cursor.FIELD_TYPE_NULL) 5 else it }

            override fun step(): Boolean {
                if (query) return cursor.moveToNext()
                db.execSQL(sql, bound())
                return false
            }

            override fun reset() {
                rows?.close()
                rows = null
            }

            override fun clearBindings() = args.clear()

            override fun close() = reset()
        }
    }
}
