/*
 * Stand-in for Material3's DropdownMenuItem: shows its text and offers its onClick under it.
 */
package unnamed;

public final class DropdownItem {
    private DropdownItem() {
    }

    public static void show(String text, fg1 onClick, ComposeContext composer) {
        composer.text(text);
        composer.action(text, onClick::a);
    }
}
