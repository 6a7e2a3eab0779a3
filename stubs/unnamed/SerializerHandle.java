// Stand-in for kotlinx.serialization's KSerializer as a companion's serializer() returns it.
package unnamed;

import kotlinx.serialization.KSerializer;

public interface SerializerHandle extends KSerializer<Object> {
}
