/*
 * Stand-in for Room's PooledConnection / Transactor: whether a transaction is open, and a block
 * run in a transaction, also callable with the continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class DbConnection {
    abstract suspend fun isInTransaction(): Boolean

    abstract suspend fun <R> runTransaction(mode: TransactionMode, block: suspend () -> R): R

    @Suppress("UNCHECKED_CAST")
    fun inTransaction(continuation: Continuation<*>): Any? {
        val body: suspend () -> Any? = { isInTransaction() }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    fun withTransaction(mode: TransactionMode, block: suspend () -> Any?, continuation: Continuation<*>): Any? {
        val body: suspend () -> Any? = { runTransaction(mode, block) }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
