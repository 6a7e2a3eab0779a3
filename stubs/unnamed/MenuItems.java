/*
 * Stand-in for Compose material3's DropdownMenuItem: it runs its text content and offers onClick
 * to the composer as an action labelled with the texts the content showed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuItems {
    private MenuItems() {
    }

    @SuppressWarnings("unchecked")
    public static void menuItem(Object text, Object onClick, Object modifier, Object leadingIcon, boolean trailingIcon, Object enabled,
            Object colors, ComposeContext composer, int changed, int defaults) {
        int before = composer.texts.size();
        ((Function2<Object, Object, Object>) text).invoke(composer, 0);
        List<String> shown = new ArrayList<>(composer.texts.subList(before, composer.texts.size()));
        composer.texts.subList(before, composer.texts.size()).clear();
        composer.action(String.join(" ", shown), () -> ((Function0<Object>) onClick).invoke());
    }
}
