/*
 * Turns profile input into SpaConfig values and stores them through the Backend passed in as
 * dispatcher, returning every result as an Outcome. buildTarget parses a SpaConfigForm step by
 * step, and the first Failure ends the chain and is returned as is. matchTarget then checks that
 * the name is free, and a SaveRequest stores the config. withTarget follows the same
 * lookup-then-save path to store a copy of an existing config under a new name. The instance keeps
 * no mutable state, so its methods can be called in any order.
 */
package unnamed

import android.content.Context
import unnamed.TextChecks.isNumeric

/**
 * Validates SPA profile input, checks that the profile name is free and
 * stores the resulting configuration through the backend.
 */
class RequestResolver(
    val dispatcher: Backend,
    // The variant does not change how the instance behaves.
    variant: Byte
) {

    /**
     * The context is not used, and the variant is always 0.
     */
    constructor(context: Context, dispatcher: Backend) : this(dispatcher, 0)

    // Keeps the config unchanged when its name equals the current name,
    // otherwise rejects a name that is already in use.
    suspend fun matchTarget(probe: SpaConfig, s: String?): Outcome {
        // When editing a profile without renaming it, the name already belongs to this profile, so
        // the lookup is skipped; with a null s the lookup always runs.
        if (s != null && probe.nickname == s) {
            return Success(probe)
        }
        // A Success value of true means the name is already taken, which becomes DuplicateName,
        // while a Failure from the backend is passed through unchanged.
        val result = dispatcher.send(LookupRequest(dispatcher, probe.nickname, null, 1))
        return when (result) {
            is Success -> if (result.value as Boolean) Failure(DuplicateName) else Success(probe)
            is Failure -> result
        }
    }

    // Stores a copy of the config under a new name that is not in use yet.
    suspend fun withTarget(probe: SpaConfig, s: String): Outcome {
        // Surrounding whitespace is dropped, so a name such as "  " ends up empty and is rejected
        // before any backend call.
        val ip = s.trim()
        if (ip.length == 0) {
            return Failure(EmptyTarget)
        }
        // Every field except the name is taken from probe.
        val config = SpaConfig(ip, probe.server, probe.access, probe.sourceIp, probe.crypto, probe.externalApp, probe.method, probe.wakeOnLan)
        // The save runs only when the lookup reports the name as free, so a taken name or a failed
        // lookup never reaches storage.
        val lookup = dispatcher.send(LookupRequest(dispatcher, ip, null, 1))
        val saved = when (lookup) {
            is Success ->
                if (lookup.value as Boolean) {
                    Failure(DuplicateName)
                } else {
                    // A null original name is passed, so this is stored as a new entry and not as
                    // a rename of probe.
                    dispatcher.send(SaveRequest(dispatcher, null, config, null))
                }
            is Failure -> lookup
        }
        // On success the new config is returned, not the value the save produced.
        return when (saved) {
            is Success -> Success(config)
            is Failure -> saved
        }
    }

    // Builds a config from the form, checks its name against originalName
    // and stores it.
    suspend fun buildTarget(form: SpaConfigForm, originalName: String?): Outcome {
        // The trimmed name goes into the config, and an empty one fails before any other field is
        // checked.
        val name = form.name.trim()
        val parsed: Outcome = if (name.isEmpty()) {
            Failure(EmptyTarget)
        } else if (form.type == ProfileType.WAKE_ON_LAN) {
            val wakeOnLanForm = form.wakeOnLan
            // A null result from normalizeMacAddress ends the Wake-on-LAN branch with
            // InvalidMacAddress.
            val mac = normalizeMacAddress(wakeOnLanForm.macAddress)
            val wakeOnLan: Outcome = if (mac == null) {
                Failure(InvalidMacAddress)
            } else run {
                val portText = wakeOnLanForm.port.trim()
                val port = if (portText.isEmpty()) {
                    // A blank port defaults to 9, any non-numeric text fails, and "7" gives 7.
                    9
                } else if (!isNumeric(portText)) {
                    return@run Failure(InvalidWakePort)
                } else {
                    portText.toInt()
                }
                val broadcast = wakeOnLanForm.broadcast.trim()
                // Because of the trim above, only whitespace inside the address fails, as in
                // "10.0.0 .255".
                if (broadcast.any { it.isWhitespace() }) {
                    return@run Failure(InvalidBroadcastAddress)
                }
                // A blank password means no SecureOn password. Other text goes untrimmed to
                // parseIpAddress, and a null result fails.
                val passwordText = wakeOnLanForm.password.takeUnless { it.isBlank() }
                val password = if (passwordText != null) {
                    parseIpAddress(passwordText) ?: return@run Failure(InvalidSecureOnPassword)
                } else {
                    null
                }
                // An empty broadcast is kept as null here and replaced with a default below.
                Success(WakeOnLan(mac, if (broadcast.length == 0) null else broadcast, port, password))
            }
            when (wakeOnLan) {
                is Success -> {
                    val target = wakeOnLan.value as WakeOnLan
                    // The broadcast address also becomes the server host, so the stored WakeOnLan
                    // always carries a non-null broadcast.
                    val broadcast = target.broadcast ?: "255.255.255.255"
                    // The crypto settings come from a default CryptoForm, because Wake-on-LAN
                    // profiles take none from the user.
                    when (val crypto = parseCrypto(CryptoForm())) {
                        is Success -> Success(
                            SpaConfig(
                                name,
                                Server(broadcast, FixedPort(62201), Protocol.UDP),
                                StandardAccess(AccessSpec("", null, false)),
                                DefaultSourceIp,
                                crypto.value as CryptoConfig,
                                NoExternalApp,
                                null,
                                WakeOnLan(target.macAddress, broadcast, target.port, target.password),
                                64
                            )
                        )
                        is Failure -> crypto
                    }
                }
                is Failure -> wakeOnLan
            }
        } else {
            // Every other profile type goes through this branch; only FWKNOP selects the SPA
            // knock, the full access modes and strict source IP and crypto checks.
            val isFwknop = form.type == ProfileType.FWKNOP
            val serverForm = form.server
            val protocol = serverForm.protocol
            val host = serverForm.host.trim()
            val server: Outcome = if (!host.contains('.') && !host.contains(':')) {
                Failure(InvalidHost)
            } else {
                // HTTP ignores the random-port flag and always uses a fixed port.
                val port: ServerPort = if (serverForm.randomPort && protocol != Protocol.HTTP) {
                    RandomPort
                } else {
                    val portText = serverForm.port.trim().takeIf { isNumeric(it) }
                    // Port text that is missing or not numeric does not fail but falls back to a
                    // default: 80 for HTTP, otherwise 62201.
                    FixedPort(if (portText != null) portText.toInt() else if (protocol == Protocol.HTTP) 80 else 62201)
                }
                Success(Server(host, port, protocol))
            }
            when (server) {
                is Success -> {
                    val method: Outcome = if (isFwknop) {
                        Success(SpaKnock)
                    } else {
                        // A null result, or any parsed port outside Validation.portRange, rejects
                        // the whole sequence.
                        val ports = parseSocketAddresses(serverForm.knockSequence)
                        if (ports == null || ports.any { it.port !in Validation.portRange }) {
                            Failure(InvalidKnockSequence)
                        } else {
                            // The delay must parse as an integer between 0 and 10000 inclusive, so
                            // "abc", "-1" and "20000" all fail with InvalidKnockDelay.
                            val delay = serverForm.knockDelay.trim().toIntOrNull()?.takeIf { it in 0..10000 }
                            if (delay != null) Success(PortKnock(ports, delay)) else Failure(InvalidKnockDelay)
                        }
                    }
                    when (method) {
                        is Success -> {
                            val accessForm = form.access
                            val access: Outcome = if (isFwknop) {
                                // Access modes in declaration order.
                                when (accessForm.mode.ordinal) {
                                    // Standard access uses only the parsed spec.
                                    0 -> when (val spec = parseAccessSpec(accessForm, true)) {
                                        is Success -> Success(StandardAccess(spec.value as AccessSpec))
                                        is Failure -> spec
                                    }
                                    // NAT access also needs natAddress to pass isIpAddress and a
                                    // port from parseAccessPort, checked in that order.
                                    1 -> when (val spec = parseAccessSpec(accessForm, true)) {
                                        is Success -> {
                                            val natAddress = accessForm.natAddress.trim()
                                            if (!isIpAddress(natAddress)) {
                                                Failure(InvalidNatAddress)
                                            } else {
                                                when (val port = parseAccessPort(accessForm)) {
                                                    is Success -> Success(NatAccess(spec.value as AccessSpec, natAddress, port.value as Int))
                                                    is Failure -> port
                                                }
                                            }
                                        }
                                        is Failure -> spec
                                    }
                                    // Local NAT needs the spec and a port but no NAT address.
                                    2 -> when (val spec = parseAccessSpec(accessForm, true)) {
                                        is Success -> when (val port = parseAccessPort(accessForm)) {
                                            is Success -> Success(LocalNatAccess(spec.value as AccessSpec, port.value as Int))
                                            is Failure -> port
                                        }
                                        is Failure -> spec
                                    }
                                    // The command is checked for blankness and then stored
                                    // trimmed.
                                    3 -> if (accessForm.command.isBlank()) {
                                        Failure(EmptyServerCommand)
                                    } else {
                                        Success(CommandAccess(accessForm.command.trim()))
                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            } else {
                                // Non-FWKNOP profiles ignore the access mode and always get
                                // standard access.
                                when (val spec = parseAccessSpec(accessForm, false)) {
                                    is Success -> Success(StandardAccess(spec.value as AccessSpec))
                                    is Failure -> spec
                                }
                            }
                            when (access) {
                                is Success -> {
                                    var sourceIp = parseSourceIp(form.sourceIp)
                                    // For non-FWKNOP profiles a failed source IP parse is replaced
                                    // with the result for a default form, so the user's error is
                                    // not reported; only a failure of that fallback is returned.
                                    if (!isFwknop && sourceIp !is Success) {
                                        sourceIp = parseSourceIp(SourceIpForm())
                                    }
                                    when (sourceIp) {
                                        is Success -> {
                                            var crypto = parseCrypto(form.crypto)
                                            // Crypto uses the same fallback: errors in the form
                                            // surface only for FWKNOP profiles.
                                            if (!isFwknop && crypto !is Success) {
                                                crypto = parseCrypto(CryptoForm())
                                            }
                                            when (crypto) {
                                                is Success -> {
                                                    val appForm = form.externalApp
                                                    // External app kinds in declaration order.
                                                    val externalApp: Outcome = when (appForm.kind.ordinal) {
                                                        0 -> Success(NoExternalApp)
                                                        1 -> {
                                                            val packageName = appForm.packageName.trim()
                                                            // An empty package name means no external app
                                                            // instead of a failure.
                                                            Success(if (packageName.isEmpty()) NoExternalApp else LaunchApp(packageName))
                                                        }
                                                        2 -> {
                                                            val url = appForm.url.trim()
                                                            Success(if (url.isEmpty()) NoExternalApp else OpenUrl(url))
                                                        }
                                                        3 -> {
                                                            val activityPackage = appForm.activityPackage.trim()
                                                            val activityName = appForm.activityName.trim()
                                                            // An empty package turns off the action whatever the
                                                            // activity name is; a package given without a name
                                                            // fails with MissingActivityName.
                                                            if (activityPackage.isEmpty()) {
                                                                Success(NoExternalApp)
                                                            } else if (activityName.isEmpty()) {
                                                                Failure(MissingActivityName)
                                                            } else {
                                                                Success(LaunchActivity(activityPackage, activityName))
                                                            }
                                                        }
                                                        else -> throw NoWhenBranchMatchedException()
                                                    }
                                                    when (externalApp) {
                                                        is Success -> Success(
                                                            SpaConfig(
                                                                name,
                                                                server.value as Server,
                                                                access.value as Access,
                                                                sourceIp.value as SourceIpConfig,
                                                                crypto.value as CryptoConfig,
                                                                externalApp.value as ExternalApp,
                                                                method.value as KnockMethod,
                                                                null,
                                                                128
                                                            )
                                                        )
                                                        is Failure -> externalApp
                                                    }
                                                }
                                                is Failure -> crypto
                                            }
                                        }
                                        is Failure -> sourceIp
                                    }
                                }
                                is Failure -> access
                            }
                        }
                        is Failure -> method
                    }
                }
                is Failure -> server
            }
        }

        // The name check runs only on a fully parsed config, with originalName deciding whether
        // the lookup is skipped.
        val checked = when (parsed) {
            is Success -> matchTarget(parsed.value as SpaConfig, originalName)
            is Failure -> parsed
        }
        // A Failure from parsing or from the name check leaves the method here, before anything is
        // saved.
        val config = when (checked) {
            is Success -> checked.value as SpaConfig
            is Failure -> return checked
        }
        // originalName is passed with the new config, so an edited profile is saved with the name
        // it had before.
        val saved = dispatcher.send(SaveRequest(dispatcher, originalName, config, null))
        return when (saved) {
            is Success -> Success(config)
            is Failure -> saved
        }
    }
}
