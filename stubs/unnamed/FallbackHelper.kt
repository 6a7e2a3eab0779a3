/* Stand-in for a library holder that EqualityPolicy keeps as one shared instance; nothing here reads it. */
package unnamed

class FallbackHelper
