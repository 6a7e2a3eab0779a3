/*
 * Stand-in for kotlin.collections.ArrayDeque as kotlinx.serialization's char-array pool holds its
 * free buffers (isEmpty, removeLast, addLast).
 */
package unnamed;

import java.util.ArrayDeque;

public final class ArrayStack extends ArrayDeque<char[]> {
}
