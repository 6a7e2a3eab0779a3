/*
 * Stand-in for Compose's RecomposeScope under its shrunk name: d is the block that composes the
 * function again. The stand-in composer keeps no scope, so none is ever made.
 */
package unnamed;

public final class pj3 {
    public kotlin.jvm.functions.Function2<Object, Object, Object> d;
}
