// Stand-in for the captured label and click action of a button lambda.
package unnamed;

public final class ButtonNode {
    public final String label;
    public final Runnable onClick;

    public ButtonNode(String label, Runnable onClick) {
        this.label = label;
        this.onClick = onClick;
    }
}
