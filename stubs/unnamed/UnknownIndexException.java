/*
 * Stand-in for kotlinx.serialization's UnknownFieldException under a shrunk name: a decoder
 * reported an element index the descriptor does not have.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class UnknownIndexException extends SerializationException {
    public UnknownIndexException(int index) {
        super("An unknown field for index " + index);
    }
}
