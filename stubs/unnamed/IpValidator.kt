/*
 * Stand-in for commons-validator's InetAddressValidator under its renamed name: hands on to the served one.
 */
package unnamed

import org.apache.commons.validator.routines.InetAddressValidator

object IpValidator {
    @JvmStatic
    fun isValid(address: String): Boolean = InetAddressValidator.getInstance().isValid(address)
}
