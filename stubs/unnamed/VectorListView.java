/*
 * Stand-in for compose-runtime's MutableVector list view: the vector's elements as a List.
 */
package unnamed;

public final class VectorListView extends java.util.AbstractList<Object> {
    private final ObjectVector vector;

    public VectorListView(ObjectVector vector, byte kind) {
        this.vector = vector;
    }

    @Override
    public Object get(int index) {
        return vector.content[index];
    }

    @Override
    public int size() {
        return vector.size;
    }
}
