package unnamed

/** Fields a knock needs typed at knock time when the profile does not hold them. */
enum class ProfileField { KEY, SOURCE_IP }

object FieldRules {
    /**
     * The fields [config] lacks for an SPA knock: the key when it is empty (and no OpenPGP key
     * replaces it), the source IP when the profile asks for it (PROMPT) or names a fixed source
     * without an address.
     */
    @JvmStatic
    fun requiredFields(config: SpaConfig): java.util.AbstractCollection<ProfileField> {
        val fields = java.util.LinkedHashSet<ProfileField>()
        if (config.method !is PortKnockMethod) {
            if (config.crypto.key.text.isBlank() && !config.crypto.gpgEnabled) {
                fields.add(ProfileField.KEY)
            }
            val source = config.sourceIp
            if (source == LocalTarget || source is HostTarget && source.host.isBlank()) {
                fields.add(ProfileField.SOURCE_IP)
            }
        }
        return fields
    }
}
