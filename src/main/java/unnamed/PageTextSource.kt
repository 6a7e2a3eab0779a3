package unnamed

/**
 * Makes the encrypted form of a page's text (null when it cannot be made: no passphrase set), on
 * [dispatchers]' work context.
 */
class PageTextSource(val dispatchers: DispatcherProvider, val encrypt: (String) -> String?)
