// Stand-in for kotlin.coroutines.Continuation<Any?> as the shrunk code names it (untyped).
package unnamed

import kotlin.coroutines.Continuation

interface Continuation2 : Continuation<Any?>
