package fr.dalrevia.fwknop.presentation.ui.navigation

/** The knock history. */
object HistoryRoute {
    override fun toString(): String = "HistoryRoute"
}
