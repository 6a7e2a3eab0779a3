package unnamed

import kotlin.coroutines.Continuation

/**
 * Vault steps run as suspend lambdas under the session lock. Kind 13 is the unlock of the vault
 * whose active master key is alias: it opens the keyset and the database (VaultUnlockCoroutine).
 */
class VaultSuspendLambda(
    @JvmField val vault: VaultManager,
    @JvmField val alias: String,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        VaultSuspendLambda(vault, alias, p1 as Continuation<*>, kind).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        when (kind) {
            13 -> return VaultUnlockCoroutine(vault, completion, 1.toByte()).invokeSuspend(UnitValue.INSTANCE)
            else -> throw IllegalStateException("unknown vault step $kind")
        }
    }
}
