/*
 * Stand-in for Room's RoomDatabase.Builder: keeps the open-helper factory and the migrations and
 * builds the database class, which opens its helper from them.
 */
package unnamed

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseBuilder(
    @JvmField val context: Context,
    @JvmField val databaseClass: Class<*>,
    @JvmField val name: String,
) {
    @JvmField
    var openHelperFactory: SupportSQLiteOpenHelper.Factory? = null

    @JvmField
    val migrations = ArrayList<DatabaseMigration>()

    fun addMigrations(vararg added: DatabaseMigration): DatabaseBuilder {
        migrations.addAll(added)
        return this
    }

    fun build(): Any = databaseClass.getConstructor(DatabaseBuilder::class.java).newInstance(this)
}
