package unnamed

/**
 * The editor's list sections (SwitchLambda kind 15 adds them in display order): kind 0 the profile
 * kind and name, 1 the wake-on-LAN fields, 2 and 3 the SPA keys and messages, 4 the extra
 * settings; callback takes the section's edits.
 */
class ConfigSection(@JvmField val state: KnockState, @JvmField val callback: UnaryFunction, @JvmField val kind: Byte)

/** The connection (kind 0) and access (kind 1) sections, whose fields differ for a port-knock profile. */
class ConfigToggleSection(
    @JvmField val state: KnockState,
    @JvmField val portKnock: Boolean,
    @JvmField val callback: UnaryFunction,
    @JvmField val kind: Byte
)
