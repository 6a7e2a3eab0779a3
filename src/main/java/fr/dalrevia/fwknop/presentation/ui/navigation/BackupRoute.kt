package fr.dalrevia.fwknop.presentation.ui.navigation

/** Backup and restore of the profiles. */
object BackupRoute {
    override fun toString(): String = "BackupRoute"
}
