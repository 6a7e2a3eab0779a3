/*
 * Stand-in for androidx.navigation's NavigatorState: the back stack (a state flow of entries) and
 * the entries whose transition has not finished; markComplete ends an entry's transition.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class NavigatorState {
    public final BackStackFlow backStack = new BackStackFlow();
    public final Set<Object> transitionsInProgress = new LinkedHashSet<>();

    public void markComplete(Object entry) {
        transitionsInProgress.remove(entry);
    }
}
