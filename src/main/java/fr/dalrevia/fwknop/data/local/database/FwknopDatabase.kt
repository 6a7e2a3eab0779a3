package fr.dalrevia.fwknop.data.local.database

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import java.lang.reflect.Proxy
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
                    ConfigOpenDelegate().onCreate(ExecConnection(db))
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

    /** The delegate's statements run on the open database: each prepared statement executes on step(). */
    private class ExecConnection(private val db: SupportSQLiteDatabase) : SQLiteConnection {
        override fun prepare(sql: String): SQLiteStatement =
            Proxy.newProxyInstance(SQLiteStatement::class.java.classLoader, arrayOf(SQLiteStatement::class.java)) { _, method, _ ->
                if (method.name == "step") db.execSQL(sql).let { false } else null
            } as SQLiteStatement

        override fun close() {
        }
    }
}
