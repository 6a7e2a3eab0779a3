/*
 * Wraps gs1's View constructor as a one-argument function held in a single shared instance.
 */
package unnamed;

import android.view.View;

// Constructor reference to gs1(View)
public final class ViewFactory extends fh1 implements kotlin.jvm.functions.Function1 {
    public static final ViewFactory instance = new ViewFactory(1, gs1.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    @Override
    public final Object invoke(Object p0) {
        // A non-View argument fails this cast with ClassCastException before any gs1 is created.
        View view = (View) p0;
        return new gs1(view);
    }

    public ViewFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
