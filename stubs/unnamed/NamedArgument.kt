/*
 * Stand-in for navigation's NamedNavArgument: an argument name of a route and its argument, whose
 * type says how the value is read back from the saved state.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class NamedArgument(val name: String, val argument: Argument) {
    class Argument(val type: SerialDescriptor)
}
