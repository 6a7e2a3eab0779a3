package unnamed

/** Whether the vault's database is open. */
enum class LockState { LOCKED, UNLOCKED }
