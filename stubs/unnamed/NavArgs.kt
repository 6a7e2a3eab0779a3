/*
 * Stand-in for navigation's generateNavArguments: one named argument per element of a route's
 * serial descriptor. Types named in the type map take the place of the element's own.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

object NavArgs {
    @JvmStatic
    fun argumentsFor(serializer: KSerializer<*>, typeMap: Map<Any?, Any?>): List<NamedArgument> {
        val descriptor = serializer.descriptor
        return (0 until descriptor.elementsCount).map { i ->
            val element = descriptor.getElementDescriptor(i)
            val type = typeMap[element] as? SerialDescriptor ?: element
            NamedArgument(descriptor.getElementName(i), NamedArgument.Argument(type))
        }
    }
}
