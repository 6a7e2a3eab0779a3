package unnamed

// A text for the screen: a string resource with its arguments, or plain text.
sealed interface UiText {
    data class Resource(val id: Int, val args: List<Any?> = emptyList()) : UiText

    data class Plain(val text: String) : UiText
}
