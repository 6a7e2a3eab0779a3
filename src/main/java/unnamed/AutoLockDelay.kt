package unnamed

/** How long the unlocked vault stays open in the background; stored by name. */
enum class AutoLockDelay(@JvmField val seconds: Long) {
    NEVER(-1),
    IMMEDIATELY(0),
    SECONDS_30(30),
    MINUTES_1(60),
    MINUTES_5(300),
    MINUTES_15(900)
}
