/*
 * Stand-in for Compose's Modifier.semantics under its shrunk holder name: a adds the semantics block
 * to the chain (Semantics), where a widget stand-in reads its label (ComposeContext.labelOf).
 */
package unnamed;

public final class qx3 {
    private qx3() {
    }

    public static up2 a(up2 modifier, boolean mergeDescendants, kotlin.jvm.functions.Function1<Object, Object> properties) {
        return modifier.then(new Semantics(properties));
    }

    /** A semantics element: its block sets the node's properties on an Editor. */
    public static final class Semantics {
        public final kotlin.jvm.functions.Function1<Object, Object> properties;

        public Semantics(kotlin.jvm.functions.Function1<Object, Object> properties) {
            this.properties = properties;
        }
    }
}
