/*
 * Stand-in for kotlinx.serialization's serializer(KClass) lookup: hands on to the library, which
 * finds the serializer named by the class's @Serializable(with = ...) or its companion.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object Serializers2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun serializerFor(type: KClass<*>): KSerializer<Any?> = type.serializer() as KSerializer<Any?>
}
