package fr.dalrevia.fwknop.data.local.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.DatabaseBuilder

/**
 * The app database "fwknop.db" (schema version 6) as the vault opens it: through the builder's
 * open-helper factory (SQLCipher with the vault passphrase), running the builder's migrations on
 * an older file. The tables themselves are made by the repository's schema delegate.
 */
class FwknopDatabase(builder: DatabaseBuilder) {
    private val openHelper: SupportSQLiteOpenHelper = builder.openHelperFactory!!.create(
        SupportSQLiteOpenHelper.Configuration.builder(builder.context)
            .name(builder.name)
            .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                override fun onCreate(db: SupportSQLiteDatabase) {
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
}
