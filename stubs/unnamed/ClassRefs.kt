/*
 * Stand-in for Kotlin's reflection entry (Reflection.getOrCreateKotlinClass): the KClass of a Java
 * class, from which a route's serializer is looked up.
 */
package unnamed

import kotlin.reflect.KClass

object ClassRefs {
    @JvmStatic
    fun of(type: Class<*>): KClass<*> = type.kotlin
}
