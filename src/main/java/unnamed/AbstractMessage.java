/*
 * Base for messages that report an encoded size against a schema and write themselves to a coded
 * output.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessage {
    protected int memoizedHashCode;

    public abstract int computeSerializedSize(MessageSchema schema);

    public abstract void writeTo(CodedOutput output) throws IOException;
}
