/*
 * Stand-in for Room's Migration: the schema step from one version to the next, run on the open
 * database.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class DatabaseMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: SupportSQLiteDatabase)
}
