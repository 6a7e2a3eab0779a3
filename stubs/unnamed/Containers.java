/*
 * Stand-in for Compose Material3's SingleChoiceSegmentedButtonRow(modifier, space, content): its
 * content runs once; nothing is laid out.
 */
package unnamed;

public final class Containers {
    private Containers() {
    }

    public static void container(Modifier2 modifier, float space, Object content, ComposeContext composer, int changed) {
        ((kotlin.jvm.functions.Function3) content).invoke(modifier, composer, 0);
    }
}
