/* Stand-in for kotlin's bound property reference (PropertyReference0Impl): the receiver and the property's name. */
package unnamed

class BoundPropertyRef(
    @JvmField val receiver: Any?,
    @JvmField val owner: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
    @JvmField val kind: Byte
)
