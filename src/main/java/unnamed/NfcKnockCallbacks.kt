package unnamed

/**
 * The callbacks the NFC knock screen offers: back, share backup, open the app's settings, open
 * the NFC settings, ask for the local-network permission, and toggle "keep other configs".
 */
class NfcKnockCallbacks(
    @JvmField val onBack: ComposeScope,
    @JvmField val onShareBackup: ComposeScope,
    @JvmField val onOpenAppSettings: ComposeScope,
    @JvmField val onOpenNfcSettings: ComposeScope,
    @JvmField val onRequestNetworkPermission: ComposeScope,
    @JvmField val onKeepOtherConfigsChanged: Any?,
)
