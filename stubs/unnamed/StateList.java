/*
 * Stand-in for Compose's SnapshotStateList: a plain mutable list (nothing is recomposed here).
 */
package unnamed;

import java.util.ArrayList;

public class StateList extends ArrayList<Object> {
}
