/*
 * Wraps a downstream FlowCollector and applies one of thirteen transforms, chosen by the state
 * byte, to every value before forwarding it. Some transforms pull a field or a pair of fields out
 * of an AppSettings. Some filter values, so a value may be dropped instead of emitted. Others
 * build typed objects from snapshots, preferences or stored knock log rows, filling in defaults
 * for missing data. Both fields are fixed at construction, so an instance applies the same
 * transform every time. A value of the wrong type makes the cast throw, which fails the collecting
 * flow.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class StatefulCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val state: Byte
) : FlowCollector<Any?> {

        private suspend fun emitVpnRouting(
            obj: Any?
        ) {
            val appSettings = obj as AppSettings
            collector.emit(appSettings.vpnRouting)
        }

        /**
         * Keeps only ScopedItem entries, in their original order. A snapshot with no matches still
         * emits an empty list rather than nothing.
         */
        private suspend fun emitScopedItems(
            obj: Any?
        ) {
            val arrayList = ArrayList<Any?>()
            for (obj2 in (obj as ItemSnapshot).items) {
                if (obj2 is ScopedItem) {
                    arrayList.add(obj2)
                }
            }
            collector.emit(arrayList)
        }

        private suspend fun emitInkSettings(
            obj: Any?
        ) {
            val preferences = obj as PreferencesSnapshot
            // A missing flag means false and a missing package set means an empty set. The label
            // is passed on as stored, so it may be null.
            var booleanOrNull = preferences.get(InkKeys.inkEnabled) as Boolean?
            val inkEnabled = if (booleanOrNull != null) booleanOrNull else false
            var anyOrNull = preferences.get(InkKeys.inkAppPackageNames) as Set<*>?
            val inkAppPackageNames = if (anyOrNull != null) anyOrNull else emptySet<Any?>()
            collector.emit(
                    InkSettings(inkEnabled, preferences.get(InkKeys.label) as String?, inkAppPackageNames)
            )
        }

        /**
         * A StoreReadFailure rethrows its own error into the collecting flow, and StoreData
         * forwards its value. StoreFinal, StoreUninitialized and StorePending end in an
         * IllegalStateException from error(), and any other subtype ends in
         * NoWhenBranchMatchedException.
         */
        private suspend fun emitStoreData(
            obj: Any?
        ) {
            val storeState = obj as StoreState
            if (storeState is StoreReadFailure) {
                throw storeState.error
            } else {
                if (storeState is StoreData) {
                    collector.emit(storeState.value)
                } else if (!(storeState is StoreFinal) && !(storeState is StoreUninitialized) && !(storeState is StorePending)) {
                    throw NoWhenBranchMatchedException()
                } else {
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
        }

        private suspend fun emitKnownTrustState(
            obj: Any?
        ) {
            // Only UNKNOWN is dropped. Every other value, null included, is forwarded.
            if (obj != TrustState.UNKNOWN) {
                collector.emit(obj)
            }
        }

        private suspend fun emitTrustLoss(
            obj: Any?
        ) {
            val transition = obj as TrustTransition
            // Only a TRUSTED to UNTRUSTED change passes; UNTRUSTED to TRUSTED, or TRUSTED to
            // TRUSTED, is dropped.
            if (transition.from == TrustState.TRUSTED && transition.to == TrustState.UNTRUSTED) {
                collector.emit(transition)
            }
        }

        private suspend fun emitTransition(
            obj: Any?
        ) {
            // The cast only makes a value of another type fail. Downstream receives Unit, a signal
            // with no payload.
            obj as TrustTransition
            collector.emit(Unit)
        }

        private suspend fun emitNonNull(
            obj: Any?
        ) {
            if (obj != null) {
                collector.emit(obj)
            }
        }

        private suspend fun emitUnlocked(
            obj: Any?
        ) {
            // Maps to a Boolean instead of filtering: UNLOCKED gives true and every other status
            // gives false.
            collector.emit((obj as VaultLockState).status == LockState.UNLOCKED)
        }

        private suspend fun emitKnockHistoryRetention(
            obj: Any?
        ) {
            val appSettings = obj as AppSettings
            collector.emit(appSettings.knockHistoryRetention)
        }

        private suspend fun emitKnockRecords(
            obj: Any?
        ) {
            val records = obj as List<*>
            // Sized to the input because exactly one KnockRecord is produced per row, in the same
            // order.
            val list = ArrayList<Any?>(
                    records.size
            )
            for (item in records) {
                // A record that is not a KnockLogEntry fails the whole list with ClassCastException.
                val record = item as KnockLogEntry
                val status = record.result
                val protocolKey = record.sourceIpMethod
                var destHostKey: DestHost?
                if (protocolKey != null) {
                    val destHostKey2 = record.sourceIpDetail
                    destHostKey = when (protocolKey) {
                        "KERNEL" -> KernelHost
                        "HTTPS" -> HttpsHost(
                                destHostKey2 ?: ""
                        )
                        "PROMPTED" -> PromptedHost
                        "PACKET_SOURCE" -> PacketSourceHost
                        "DNS" -> DnsHost
                        "STUN" -> StunHost(
                                destHostKey2 ?: ""
                        )
                        "FIXED" -> FixedHost
                        else -> null
                    }
                } else {
                    destHostKey = null
                }
                val appIdKey = record.id
                // The stored timestamp is read as milliseconds since the epoch.
                val instant = Instant.ofEpochMilli(record.timestamp)
                val hostKey = record.nickName
                // The name must match exactly, so "udp" in lower case fails to match and, like
                // null, falls back to UDP.
                var transportKey = KnockProtocol.entries.firstOrNull {
                    it.name == record.protocol
                }
                if (transportKey == null) {
                    transportKey = KnockProtocol.UDP
                }
                val portKey = record.sourceIp
                // A Destination needs both parts. With sourceIp set but method "FOO", the host is
                // null, so dest is null too.
                val dest = if (portKey != null && destHostKey != null) Destination(
                        portKey,
                        destHostKey
                ) else null
                // Only the exact string "SENT" counts as success. Any other status is kept
                // together with errorDetail.
                val finding = if (status == "SENT") SentStatus else OtherStatus(
                        status,
                        record.errorDetail
                )
                var method = KnockKind.entries.firstOrNull {
                    it.name == record.kind
                }
                // An unknown or missing kind is treated as KNOCK.
                if (method == null) {
                    method = KnockKind.KNOCK
                }
                val knock = Knock(
                        hostKey,
                        transportKey,
                        dest,
                        finding,
                        method
                )
                list.add(
                        KnockRecord(
                                appIdKey,
                                instant,
                                knock
                        )
                )
            }
            collector.emit(list)
        }

        private suspend fun emitThemeConfig(
            obj: Any?
        ) {
            val appSettings = obj as AppSettings
            // Merges two AppSettings fields into one ThemeConfig value.
            collector.emit(ThemeConfig(appSettings.themeMode, appSettings.dynamicColor))
        }

        private suspend fun emitSettings(
            obj: Any?
        ) {
            val preferences = obj as PreferencesSnapshot
            // A fresh AppSettings supplies the default for each key missing from the snapshot. A
            // stored value of the wrong type makes its cast throw rather than fall back.
            val defaults = AppSettings()
            val booleanOrNull = preferences.get(SettingsKeys.enableDns) as Boolean?
            val dnsLookupEnabled: Boolean
            if (booleanOrNull != null) {
                dnsLookupEnabled = booleanOrNull
            } else {
                dnsLookupEnabled = defaults.dnsLookupEnabled
            }
            val booleanOrNull2 = preferences.get(SettingsKeys.enableStun) as Boolean?
            val stunLookupEnabled: Boolean
            if (booleanOrNull2 != null) {
                stunLookupEnabled = booleanOrNull2
            } else {
                stunLookupEnabled = defaults.stunLookupEnabled
            }
            val booleanOrNull3 = preferences.get(SettingsKeys.enableNfc) as Boolean?
            val nfcKnockEnabled: Boolean
            if (booleanOrNull3 != null) {
                nfcKnockEnabled = booleanOrNull3
            } else {
                nfcKnockEnabled = defaults.nfcKnockEnabled
            }
            val booleanOrNull4 = preferences.get(SettingsKeys.enableNotification) as Boolean?
            val notificationsEnabled: Boolean
            if (booleanOrNull4 != null) {
                notificationsEnabled = booleanOrNull4
            } else {
                notificationsEnabled = defaults.notificationsEnabled
            }
            val booleanOrNull5 = preferences.get(SettingsKeys.enablePortCheck) as Boolean?
            val portCheckEnabled: Boolean
            if (booleanOrNull5 != null) {
                portCheckEnabled = booleanOrNull5
            } else {
                portCheckEnabled = defaults.portCheckEnabled
            }
            // A missing lookup URL falls back to the default; an empty stored string is kept as
            // is.
            val ipLookupUrl = (preferences.get(SettingsKeys.ipSource) as String?)
                    ?: defaults.ipLookupUrl
            val booleanOrNull6 = preferences.get(SettingsKeys.haveShownPrefs) as Boolean?
            val helpShown: Boolean
            if (booleanOrNull6 != null) {
                helpShown = booleanOrNull6
            } else {
                helpShown = defaults.helpShown
            }
            val booleanOrNull7 = preferences.get(SettingsKeys.lockSuggestionDismissed) as Boolean?
            val lockSuggestionDismissed: Boolean
            if (booleanOrNull7 != null) {
                lockSuggestionDismissed = booleanOrNull7
            } else {
                lockSuggestionDismissed = defaults.lockSuggestionDismissed
            }
            // Enum settings are stored by entry name. A missing or unrecognised name falls back to
            // the default rather than failing.
            val autoLockDelay = AutoLockDelay.entries.firstOrNull {
                it.name == preferences.get(
                        SettingsKeys.autoLockDelay
                )
            } ?: defaults.autoLockDelay
            val themeMode = ThemeMode.entries.firstOrNull {
                it.name == preferences.get(
                        SettingsKeys.themeMode
                )
            } ?: defaults.themeMode
            val booleanOrNull8 = preferences.get(SettingsKeys.dynamicColor) as Boolean?
            val dynamicColor: Boolean
            if (booleanOrNull8 != null) {
                dynamicColor = booleanOrNull8
            } else {
                dynamicColor = defaults.dynamicColor
            }
            val knockHistoryRetention = KnockHistoryRetention.entries.firstOrNull {
                it.name == preferences.get(
                        SettingsKeys.knockHistoryRetention
                )
            } ?: defaults.knockHistoryRetention
            val intOrNull = preferences.get(SettingsKeys.externalAppDelaySeconds) as Int?
            val externalAppDelaySeconds: Int
            if (intOrNull != null) {
                // Only stored values are clamped; a value past either end of externalAppDelayRange
                // becomes that end. The default is used without clamping.
                externalAppDelaySeconds = intOrNull.coerceIn(AppSettings.externalAppDelayRange)
            } else {
                externalAppDelaySeconds = defaults.externalAppDelaySeconds
            }
            val vpnRouting = VpnRouting.entries.firstOrNull {
                it.name == preferences.get(
                        SettingsKeys.vpnRouting
                )
            } ?: defaults.vpnRouting
            collector.emit(AppSettings(
                    dnsLookupEnabled,
                    stunLookupEnabled,
                    nfcKnockEnabled,
                    notificationsEnabled,
                    portCheckEnabled,
                    ipLookupUrl,
                    helpShown,
                    lockSuggestionDismissed,
                    autoLockDelay,
                    themeMode,
                    dynamicColor,
                    knockHistoryRetention,
                    externalAppDelaySeconds,
                    vpnRouting
            ))
        }

    // The state byte selects which of the merged collectors handles the value
    override suspend fun emit(value: Any?) {
        // Bytes 0 to 11 each pick a helper. Any other byte, negatives included, falls through to
        // emitSettings.
        when(state){
            0x00.toByte() -> emitVpnRouting(
                    /* obj= */ value
            )
            0x01.toByte() -> emitScopedItems(
                    /* obj= */ value
            )
            0x02.toByte() -> emitInkSettings(
                    /* obj= */ value
            )
            0x03.toByte()  -> emitStoreData(
                    /* obj= */ value
            )
            0x04.toByte() -> emitKnownTrustState(
                    /* obj= */ value
            )
            0x05.toByte() -> emitTrustLoss(
                    /* obj= */ value
            )
            0x06.toByte() -> emitTransition(
                    /* obj= */ value
            )
            0x07.toByte() -> emitNonNull(
                    /* obj= */ value
            )
            0x08.toByte() -> emitUnlocked(
                    /* obj= */ value
            )
            0x09.toByte() -> emitKnockHistoryRetention(
                    /* obj= */ value
            )
            // 0xA is 10 and 0xB is 11, continuing the sequence after 0x09.
            0xA.toByte() -> emitKnockRecords(
                    /* obj= */ value
            )
            0xB.toByte() -> emitThemeConfig(
                    /* obj= */ value
            )
            else -> emitSettings(
                    /* obj= */ value
            )
        }
    }
}
