/*
 * Stand-in for Room's DBUtil as a draft store calls it (performSuspending and the database
 * dispatcher), with the continuation passed by hand: the work runs on the io dispatcher.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DbHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun query(continuation: Continuation<*>, block: (DraftStore.Db) -> Any?, db: DraftStore.Db, readOnly: Boolean, inTransaction: Boolean): Any? {
        val body: suspend () -> Any? = { withContext(Dispatchers.IO) { block(db) } }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** The record saved for the carrier is the carrier itself; the store's mapper makes its row. */
    @JvmStatic
    fun toRecord(carrier: AbsBarcodeApi): Any? = carrier

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runOnDatabase(db: DraftStore.Db, block: suspend (CoroutineScope) -> Any?, continuation: Continuation<*>): Any? {
        val body: suspend () -> Any? = { withContext(Dispatchers.IO) { block(this) } }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
