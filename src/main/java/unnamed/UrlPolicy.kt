/*
 * Validates settings and sends them through a session controller. validateUrl accepts only an
 * https URL whose host passes the suffix-list checks or the address check, then sends the updated
 * settings and returns them. The other methods read the first settings from the controller's state
 * flow. They send a changed retention value, combine a flag with parsed access, or return the
 * clamped delay in seconds.
 */
package unnamed

import java.util.Locale
import java.util.regex.Pattern
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class UrlPolicy(@JvmField val client: SessionController, b: Byte) {

    suspend fun validateUrl(settings: AppSettings): Any? {
        // Normalize input URL: trim surrounding whitespace
        val normalized = settings.ipLookupUrl.trim()

        // Validate scheme (must be https)
        val schemeEnd = normalized.indexOf("://")
        if (!(if (schemeEnd == -1) "" else normalized.substring(0, schemeEnd)).lowercase(Locale.ROOT).equals("https")) {
            return FailedResult(UrlError.INVALID)
        }

        // Extract host portion: strip scheme, path, and port
        var hostPort = normalized.substringAfter("://", normalized)
        val pathStart = hostPort.indexOf('/')
        if (pathStart != -1) {
            hostPort = hostPort.substring(0, pathStart)
        }
        val portStart = hostPort.indexOf(':')
        var host = if (portStart != -1) {
            hostPort.substring(0, portStart)
        } else {
            hostPort
        }

        // Check the host against the domain rules
        val isValidHost = run {
            val asciiHost = DomainRules.toAscii(host)
            // A host over 253 characters after ASCII conversion fails the domain check, but the
            // address check below can still accept it.
            if (asciiHost.length > 253) {
                false
            } else {
                val resolved = HostValidators.domainRules.domainRegex.match(asciiHost)
                if (resolved != null && resolved.size > 0) {
                    // The matched suffix is lowercased and its leading dot removed. It passes if
                    // it is in the generic list or the generic plus list and not in the minus
                    // list, or if it is an infrastructure suffix.
                    val topLevelCode = DomainRules.stripLeadingDot(DomainRules.toAscii(resolved[0]).lowercase(Locale.ENGLISH))
                    if ((DomainRules.contains(topLevelCode, DomainRules.GENERIC_SUFFIXES) ||
                                DomainRules.contains(topLevelCode, HostValidators.domainRules.genericSuffixesPlus)) && !DomainRules.contains(topLevelCode, HostValidators.domainRules.genericSuffixesMinus) ||
                        DomainRules.contains(DomainRules.stripLeadingDot(DomainRules.toAscii(resolved[0]).lowercase(Locale.ENGLISH)), DomainRules.INFRASTRUCTURE_SUFFIXES)
                    ) {
                        true
                    } else {
                        // If that fails, the same matched suffix is tried against the country
                        // lists and then the local lists, each with its own plus and minus lists.
                        val firstLevelCode = DomainRules.stripLeadingDot(DomainRules.toAscii(resolved[0]).lowercase(Locale.ENGLISH))
                        if ((DomainRules.contains(firstLevelCode, DomainRules.COUNTRY_SUFFIXES) ||
                                    DomainRules.contains(firstLevelCode, HostValidators.domainRules.countrySuffixesPlus)) && !DomainRules.contains(firstLevelCode, HostValidators.domainRules.countrySuffixesMinus)
                        ) {
                            true
                        } else {
                            val secondLevelCode = DomainRules.stripLeadingDot(DomainRules.toAscii(resolved[0]).lowercase(Locale.ENGLISH))
                            if ((DomainRules.contains(secondLevelCode, DomainRules.LOCAL_SUFFIXES) ||
                                        DomainRules.contains(secondLevelCode, HostValidators.domainRules.localSuffixesPlus)) && !DomainRules.contains(secondLevelCode, HostValidators.domainRules.localSuffixesMinus)
                            ) {
                                true
                            } else {
                                false
                            }
                        }
                    }
                } else {
                    // No domain match: fall back to the hostname patterns
                    (HostValidators.domainRules.hostnameRegex.patterns as Array<Pattern>).any { it.matcher(asciiHost).matches() }
                }
            }
        }

        // A host is rejected only when it fails both the domain rules and the address check.
        if (!isValidHost && !HostValidators.isValidAddress(host)) {
            return FailedResult(UrlError.INVALID)
        }

        // The copy carries the normalized URL, not the raw input, and clamps the delay into
        // AppSettings.SUPPORTED_VERSION.
        val updated = AppSettings.copy(
            settings, false, false, false, false, false, normalized, false, false, null, null, false, null,
            settings.externalAppDelaySeconds.coerceIn(AppSettings.SUPPORTED_VERSION), null, 12255
        )
        // The update is sent to the controller before the success result is returned.
        client.sendMessage(updated)
        return SucceededResult(updated)
    }

    suspend fun applyLocation(location: KnockHistoryRetention) {
        val settings = Results.first(client.stateFlow)
        // A message is sent only when the retention differs from the current settings.
        if (settings.knockHistoryRetention != location) {
            client.sendMessage(AppSettings.copy(settings, false, false, false, false, false, null, false, false, null, null, false, location, 0, null, 14335))
        }
    }

    suspend fun hasDomain(config: SpaConfig): Boolean {
        val settings = Results.first(client.stateFlow)
        // Because of short-circuiting, the access string is parsed only when notifications are
        // enabled.
        return settings.notificationsEnabled && AccessParser.parse(config.access)?.value != null
    }

    suspend fun getDelay(): Duration {
        val settings = Results.first(client.stateFlow)
        // This uses the same clamp as validateUrl, so the returned delay stays in the range that
        // method stores.
        return settings.externalAppDelaySeconds.coerceIn(AppSettings.SUPPORTED_VERSION).seconds
    }
}
