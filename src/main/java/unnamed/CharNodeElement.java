/*
 * A Node that holds a character and a nested NodeRef. Both are read in that order and written in
 * that order, and describe shows the numeric character code followed by the node.
 */
package unnamed;

public abstract class CharNodeElement extends Node {
    public char symbol;
    public NodeRef node;

    @Override
    public final void readFrom(NodeReader reader) {
        this.symbol = (char) reader.readInt();
        this.node = new NodeRef(reader);
    }

    @Override
    public void writeTo(NodeWriter writer, Options options, boolean indent) {
        writer.write(this.symbol);
        this.node.writeTo(writer, null, indent);
    }

    @Override
    public final String describe() {
        return ((int) this.symbol) + " " + this.node;
    }
}
