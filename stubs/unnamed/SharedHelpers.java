/*
 * Stand-in for Compose foundation helpers under a shrunk holder name: the paragraph around an
 * offset, and the traversal of a node's ancestors for a key (no node tree is kept here, so nothing
 * is visited).
 */
package unnamed;

public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static int findParagraphStart(int offset, String text) {
        return text.lastIndexOf('\n', offset - 1) + 1;
    }

    public static int findParagraphEnd(int offset, String text) {
        int end = text.indexOf('\n', offset);
        return end < 0 ? text.length() : end;
    }

    public static void traverse(Object node, Object key, Object visitor) {
    }
}
