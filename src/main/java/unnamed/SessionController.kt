/*
 * Exposes stored AppSettings as a flow and changes them through the store's update call. stateFlow
 * passes the store's data through StreamTransform and distinctUntilChanged, so collectors see a
 * value only when it differs from the previous one. start, stop and sendMessage share one shape:
 * label 0 builds an edit block, wraps it in an UpdateBlock and calls engine.update, and label 1 is
 * the resume after that call. Each returns Unit once the update has finished.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class SessionController(@JvmField val engine: PreferencesDataStore) {
    @JvmField
    val stateFlow: Flow<AppSettings> = StreamTransform<AppSettings>(engine.data(), 6).distinctUntilChanged()

    fun start(continuation: Continuation<Any?>?): Any? {
        // a frame handed back with the sign bit set is resumed in place
        val startContinuation = if (continuation is StartContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            StartContinuation(this, continuation)
        }
        val result = startContinuation.result
        when (startContinuation.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // start and stop differ only in this last StoreEditBlock argument: 2 here, 3 in
                // stop.
                val editBlock = StoreEditBlock(2, null, 2)
                // label is advanced before engine.update, so a suspended update resumes in branch
                // 1, which only rethrows a failure.
                startContinuation.label = 1
                val updateBlock = UpdateBlock(editBlock, null, 1)
                val outcome = engine.update(updateBlock, startContinuation)
                val coroutineState = CoroutineState.COROUTINE_SUSPENDED
                if (outcome == coroutineState) {
                    return coroutineState
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The update's own result is dropped; callers always get Unit here.
        return UnitValue.INSTANCE
    }

    fun stop(continuation: Continuation<Any?>?): Any? {
        // Any continuation that is not a marked StopContinuation, including one from an outside
        // caller, is wrapped in a new frame.
        val stopContinuation = if (continuation is StopContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            StopContinuation(this, continuation)
        }
        val result = stopContinuation.result
        when (stopContinuation.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val editBlock = StoreEditBlock(2, null, 3)
                stopContinuation.label = 1
                val updateBlock = UpdateBlock(editBlock, null, 1)
                val outcome = engine.update(updateBlock, stopContinuation)
                val coroutineState = CoroutineState.COROUTINE_SUSPENDED
                if (outcome == coroutineState) {
                    return coroutineState
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue.INSTANCE
    }

    fun sendMessage(message: AppSettings?, continuation: Continuation<Any?>?): Any? {
        val sendContinuation = if (continuation is SendContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            SendContinuation(this, continuation)
        }
        val result = sendContinuation.result
        when (sendContinuation.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // The message, which may be null, is captured in the MessageEditBlock and applied
                // only inside engine.update.
                val editBlock = MessageEditBlock(message, null, 13)
                sendContinuation.label = 1
                val updateBlock = UpdateBlock(editBlock, null, 1)
                val outcome = engine.update(updateBlock, sendContinuation)
                val coroutineState = CoroutineState.COROUTINE_SUSPENDED
                if (outcome == coroutineState) {
                    return coroutineState
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue.INSTANCE
    }

    /** The stored settings, under the name other readers use. */
    val settingsFlow: Flow<AppSettings>
        get() = stateFlow

    /** sendMessage for suspending callers: stores the settings and returns once they are written. */
    @JvmName("sendMessageSuspending")
    suspend fun sendMessage(message: AppSettings?): Any? =
        suspendCoroutineUninterceptedOrReturn { sendMessage(message, it) }
}
