package fr.dalrevia.fwknop.presentation.ui.navigation

/**
 * The profile editor, opened on the stored profile of [nickname] or on a new one of [kind] (an
 * ProfileType name). Each opening is its own route, so a new profile never reuses an older editor.
 */
class ProfileEditorRoute(val nickname: String?, val kind: String? = null) {
    override fun toString(): String = "ProfileEditorRoute($nickname)"
}
