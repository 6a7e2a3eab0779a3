/*
 * Stand-in for kotlinx.serialization's throwMissingFieldException as generated constructors call
 * it: the required elements are those the descriptor does not mark optional. Hands on to the real
 * MissingFieldException.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SerializationErrors {
    private SerializationErrors() {
    }

    public static void throwMissingFields(int seenMask, SerialDescriptor descriptor) {
        int required = 0;
        for (int i = 0; i < descriptor.getElementsCount() && i < 32; i++) {
            if (!descriptor.isElementOptional(i)) {
                required |= 1 << i;
            }
        }
        PluginExceptionsKt.throwMissingFieldException(seenMask, required, descriptor);
    }
}
