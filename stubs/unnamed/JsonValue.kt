/*
 * Stand-in for kotlinx.serialization.json's JsonElement.
 */
package unnamed

open class JsonValue
