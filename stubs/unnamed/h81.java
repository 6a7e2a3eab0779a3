/*
 * Stand-in for navigation's NavGraph hierarchy helper under its shrunk holder name: q(graph)
 * gives the graph's destinations (ActionDispatcher case 0).
 */
package unnamed;

import java.util.Collections;

public final class h81 {
    private h81() {
    }

    public static Iterable<vu2> q(eb0 graph) {
        return Collections.emptyList();
    }
}
