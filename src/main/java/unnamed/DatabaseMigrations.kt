package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema steps of fwknop.db up to version 6. The columns and table that carry defaults in the
 * current schema are the ones these steps add.
 */
object DatabaseMigrations {
    @JvmField
    val FIRST: DatabaseMigration = Step(1, 2,
        "CREATE TABLE IF NOT EXISTS `knock_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `NICK_NAME` TEXT NOT NULL, `PROTOCOL` TEXT NOT NULL, `SOURCE_IP` TEXT, `SOURCE_IP_METHOD` TEXT, `SOURCE_IP_METHOD_DETAIL` TEXT, `RESULT` TEXT NOT NULL, `ERROR_DETAIL` TEXT)",
        "CREATE INDEX IF NOT EXISTS `index_knock_log_TIMESTAMP` ON `knock_log` (`TIMESTAMP`)")

    @JvmField
    val SECOND: DatabaseMigration = Step(2, 3, "ALTER TABLE `configs` ADD COLUMN `USE_GPG` INTEGER NOT NULL DEFAULT 0")

    @JvmField
    val THIRD: DatabaseMigration = Step(3, 4,
        "ALTER TABLE `configs` ADD COLUMN `KNOCK_SEQUENCE` TEXT NOT NULL DEFAULT ''",
        "ALTER TABLE `configs` ADD COLUMN `KNOCK_DELAY` INTEGER NOT NULL DEFAULT 500")

    @JvmField
    val FOURTH: DatabaseMigration = Step(4, 5, "ALTER TABLE `configs` ADD COLUMN `WAKE_ON_LAN` TEXT NOT NULL DEFAULT ''")

    @JvmField
    val FIFTH: DatabaseMigration = Step(5, 6, "ALTER TABLE `knock_log` ADD COLUMN `KIND` TEXT NOT NULL DEFAULT 'KNOCK'")

    private class Step(start: Int, end: Int, vararg val statements: String) : DatabaseMigration(start, end) {
        override fun migrate(db: SupportSQLiteDatabase) {
            statements.forEach { db.execSQL(it) }
        }
    }
}
