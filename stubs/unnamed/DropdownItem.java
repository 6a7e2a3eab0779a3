/*
 * Stand-in for Material3's DropdownMenuItem: shows its text and offers its onClick under it.
 */
package unnamed;

public final class DropdownItem {
    private DropdownItem() {
    }

    public static void show(String text, kotlin.jvm.functions.Function0<Object> onClick, ComposeContext composer) {
        composer.text(text);
        composer.action(text, onClick::invoke);
    }
}
