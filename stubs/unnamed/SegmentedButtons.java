/*
 * Stand-in for Compose Material3's SegmentedButton(selected, onClick, shape, label): reports its
 * label (marked when selected) and offers its click to the composer.
 */
package unnamed;

public final class SegmentedButtons {
    private SegmentedButtons() {
    }

    public static void segmentedButton(boolean selected, Runnable onClick, String label, ComposeContext composer) {
        composer.text(selected ? label + ": selected" : label);
        composer.action(label, onClick);
    }
}
