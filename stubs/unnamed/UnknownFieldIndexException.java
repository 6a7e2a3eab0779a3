// Stand-in for kotlinx.serialization's UnknownFieldException: an element index the descriptor lacks.
package unnamed;

import kotlinx.serialization.SerializationException;

public final class UnknownFieldIndexException extends SerializationException {
    public UnknownFieldIndexException(int index) {
        super("An unknown field for index " + index);
    }
}
