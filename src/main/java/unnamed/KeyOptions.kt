package unnamed

/** How a master key is made: with the app lock on, each use needs the user's authentication. */
data class KeyOptions(val userAuthenticationRequired: Boolean)
