/*
 * Stand-in for navigation-compose's DialogNavigator: the navigator of dialog destinations, with
 * the state that holds their back stack.
 */
package unnamed;

public class DialogHostNavigator {
    private final NavigatorState state = new NavigatorState();

    public NavigatorState getState() {
        return state;
    }
}
