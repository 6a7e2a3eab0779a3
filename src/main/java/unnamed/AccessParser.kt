package unnamed

/** The port rule of a profile's access, when it has one; a raw command access parses to none. */
object AccessParser {
    fun parse(access: AccessConfig): Success? = when (access) {
        is StandardAccess -> Success(access.spec)
        is NatAccess -> Success(access.spec)
        is LocalNatAccess -> Success(access.spec)
        is CommandAccess -> null
    }
}
