/*
 * Stand-in for the delegated-property references of Compose UI's SemanticsProperties.
 */
package unnamed

object SemanticsProperties {
    @JvmField val DELEGATED_PROPERTIES = arrayOf<PropertyReference>()
}
