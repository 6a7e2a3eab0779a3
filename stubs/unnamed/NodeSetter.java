/*
 * Stand-in for a layout-node property setter (ComposeUiNode.SetModifier, SetMeasurePolicy...):
 * (node, value) -> Unit. No layout node exists here, so none is ever called.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeSetter extends Function2<Object, Object, Object> {
}
