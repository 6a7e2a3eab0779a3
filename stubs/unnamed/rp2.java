/*
 * Stand-in for Compose's Modifier companion under its shrunk name: g is the empty modifier chain.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class rp2 implements up2 {
    public static final rp2 g = new rp2();

    private rp2() {
    }

    @Override
    public List<Object> elements() {
        return Collections.emptyList();
    }
}
