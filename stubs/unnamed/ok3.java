/* Stands for kotlin.jvm.internal.Reflection's factory holder (a is its instance). */
package unnamed;

public final class ok3 {
    public static final ok3 a = new ok3();

    private ok3() {
    }
}
