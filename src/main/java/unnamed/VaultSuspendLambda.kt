package unnamed

import kotlin.coroutines.Continuation

/**
 * Vault steps run as suspend lambdas. Kind 13 opens the keyset of the given master key alias
 * (which fails while a key that needs the user's authentication has none) and publishes it in the
 * session, then marks the vault unlocked.
 */
class VaultSuspendLambda(
    @JvmField val vault: VaultManager,
    @JvmField val alias: String,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : KtSuspendLambda(1, completion), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        VaultSuspendLambda(vault, alias, p1 as Continuation<*>, kind).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        when (kind) {
            13 -> {
                val holder = vault.components.second.readKeyset(alias, false)
                    ?: throw VaultException("keyset not wrapped")
                vault.components.register(alias, holder.getHandle())
                vault.session.openVault.updateState(null, UnlockedVault(holder.getHandle()))
                val lockState = vault.lockState
                while (true) {
                    val current = lockState.value
                    if (lockState.compareAndSet(current, VaultLockState.copy(current as VaultLockState, LockStatus.UNLOCKED, false, 2))) {
                        break
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> throw IllegalStateException("unknown vault step $kind")
        }
    }
}
