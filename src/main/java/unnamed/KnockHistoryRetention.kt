package unnamed

/** How long knock history entries are kept before the purge removes them; stored by name. */
enum class KnockHistoryRetention(@JvmField val days: Int) {
    DAYS_7(7),
    DAYS_30(30),
    DAYS_90(90),
    FOREVER(-1)
}
