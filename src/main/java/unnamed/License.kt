package unnamed

/** A third-party notice of OpenSourceLicenses: name, licence, link and the extra notice (null when there is none). */
data class License(
    @JvmField val name: String,
    @JvmField val license: String,
    @JvmField val link: String,
    @JvmField val notice: String?,
)
