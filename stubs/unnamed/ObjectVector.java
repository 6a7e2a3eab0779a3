/*
 * Stand-in for compose-runtime's MutableVector: an array of elements, its size, and its list view
 * made once.
 */
package unnamed;

public final class ObjectVector {
    public Object[] content = new Object[16];
    public int size;
    public VectorListView listView;

    public boolean add(Object element) {
        if (size == content.length) {
            content = java.util.Arrays.copyOf(content, size * 2);
        }
        content[size++] = element;
        return true;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return removed;
    }
}
