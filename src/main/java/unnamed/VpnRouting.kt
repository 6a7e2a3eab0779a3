package unnamed

/** Whether knocks go through an active VPN or around it; stored by name. */
enum class VpnRouting {
    AUTO,
    THROUGH_VPN,
    BYPASS_VPN
}
