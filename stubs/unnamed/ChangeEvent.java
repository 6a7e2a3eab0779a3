// Stand-in for Compose's pointer input change.
package unnamed;

public class ChangeEvent {
    public boolean consumed;

    public void consume() {
        consumed = true;
    }
}
