/*
 * Stand-in for kotlinx.serialization's Encoder and CompositeEncoder merged under one shrunk name
 * (callers encode values and structure elements through the same name).
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;

public interface Encoder extends kotlinx.serialization.encoding.Encoder, CompositeEncoder {
}
