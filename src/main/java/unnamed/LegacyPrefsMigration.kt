/*
 * Deletes migrated keys from a SharedPreferences file (case 0), or runs a wrapped one-argument
 * function (case 1), as a suspend lambda whose body is chosen by caseId. invoke builds a fresh
 * instance bound to the caller's continuation and runs invokeSuspend at once. In case 0 the named
 * keys are removed, or every entry when there is no key set, in one committed edit. If the
 * preferences are then empty, the whole file is deleted through the context. The migrated flag
 * records that a body has started on this instance.
 */
package unnamed

import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * source holds the capture that the chosen body reads: a SharedPrefsSource in case 0, or a
 * one-argument function in case 1.
 */
class LegacyPrefsMigration(
    val source: Any?,
    completion: Continuation<Any?>?,
    val caseId: Byte
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    /**
     * Once this is true, a later invokeSuspend on the same instance only checks its input for
     * failure and returns, so the deletion is not repeated.
     */
    var migrated = false

    /**
     * Each call copies source and caseId into a new instance with a false flag, so every
     * invocation runs its body from the start.
     */
    override fun invoke(completion: Any?): Any? {
        val caseId = this.caseId
        val unit = Unit
        val source = this.source
        val continuation = completion as Continuation<Any?>?
        return when (caseId.toInt()) {
            0 -> LegacyPrefsMigration(source as SharedPrefsSource?, continuation, 0).invokeSuspend(unit)
            else -> LegacyPrefsMigration(source as Function1<Any?, Any?>?, continuation, 1).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(input: Any?): Any? {
        val source = this.source
        val suspended = COROUTINE_SUSPENDED
        if (caseId.toInt() == 0) {
            val started = migrated
            val unit = Unit

            if (started) {
                if (!started) {
                    ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(input)
            } else {
                ResultChecks.throwOnFailure(input)
                val record = source as SharedPrefsSource
                migrated = true
                // All removals are staged on one editor and take effect only if the commit below
                // succeeds.
                val editor = (record.prefs.value as SharedPreferences).edit()
                val destinations = record.keys

                // Without a key set every entry is cleared.
                if (destinations == null) {
                    editor.clear()
                } else {
                    for (destination in destinations) {
                        editor.remove(destination as String)
                    }
                }

                // commit writes synchronously and returns false on failure; the warning path is
                // then taken and the file is left in place.
                if (!editor.commit()) {
                    WarningLog.fail("Unable to delete migrated keys from SharedPreferences.")
                    return null
                }

                // The preferences are read again after the commit; when no entry remains, the
                // whole "MyPreferences" file is removed.
                if ((record.prefs.value as SharedPreferences).all.isEmpty()) {
                    record.context.deleteSharedPreferences("MyPreferences")
                }

                // Emptying the key set means another run with the same source removes nothing by
                // key, because only a null set clears everything.
                destinations?.clear()
                if (unit === suspended) {
                    return suspended
                }
            }
            return unit
        } else {
            val started = migrated
            var output = input

            if (started) {
                if (started) {
                    ResultChecks.throwOnFailure(input)
                } else {
                    ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                    output = null
                }
            } else {
                ResultChecks.throwOnFailure(input)
                val step = source as Function1<Any?, Any?>
                migrated = true
                // The wrapped function gets this instance as its continuation, and its result,
                // including COROUTINE_SUSPENDED, is passed straight back to the caller.
                output = step.invoke(this)
                if (output === suspended) {
                    output = suspended
                }
            }
            return output
        }
    }
}
