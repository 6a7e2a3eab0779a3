package unnamed

/** The vault's lock status and whether the app lock (user authentication) is on. */
data class VaultLockState(@JvmField val status: LockState, @JvmField val lockEnabled: Boolean) {
    companion object {
        /** copy() with a mask: bit 0 keeps the status, bit 1 keeps lockEnabled. */
        @JvmStatic
        fun copy(state: VaultLockState, status: LockState?, lockEnabled: Boolean, mask: Int): VaultLockState =
            VaultLockState(
                if (mask and 1 != 0) state.status else status!!,
                if (mask and 2 != 0) state.lockEnabled else lockEnabled,
            )
    }
}
