package fr.dalrevia.fwknop.presentation.ui.navigation

/** The start destination: the list of profiles. */
object ProfileListRoute {
    override fun toString(): String = "ProfileListRoute"
}
