/*
 * Stand-in for kotlin.jvm.functions.Function0 under its shrunk name: a() is invoke().
 */
package unnamed;

public interface fg1 extends ComposeScope {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
