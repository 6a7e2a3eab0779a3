/*
 * Stand-in for kotlinx.serialization.json.Json under a shrunk name: decode hands on to the real
 * Json's decodeFromString.
 */
package unnamed

import kotlinx.serialization.json.Json

class JsonFormat(@JvmField val json: Json) {
    fun decode(serializer: ValueSerializer, text: String): Any? = json.decodeFromString(serializer, text)
}
