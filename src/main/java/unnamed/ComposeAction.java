/*
 * Runs one of five calls, picked by a byte fixed at construction. Each branch casts the stored
 * target to its own type, passes it with the stored flag, the ai1 from p1 and a z71.p0 value, and
 * returns Unit.INSTANCE. p2 is only null-checked. The first constructor always selects kind 0, and the
 * second sets all three fields directly.
 */
package unnamed;

import fr.dalrevia.fwknop.presentation.MainActivity;

public final class ComposeAction implements kotlin.jvm.functions.Function2 {
    public final byte kind;
    public final Object target;
    public final boolean flag;

    public ComposeAction(up2 modifier, int i1, int flag) {
        this.kind = (byte) 0;
        this.target = modifier;
        // Any non-zero int, negative ones included, becomes true; i1 is ignored.
        this.flag = flag != 0;
    }

    public ComposeAction(Object target, boolean flag, int i, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The boolean becomes 0 or 1 here. Most branches turn it back into a boolean with flag !=
        // 0, while case 0 passes the int itself.
        int flag = this.flag ? 1 : 0;
        Object target = this.target;
        switch (kind) {
            case 0: {
                up2 modifier = (up2) target;
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                t15.N(z71.p0(1), flag, composer, modifier);
                return unit;
            }

            case 1: {
                zh4 modalProperties = (zh4) target;
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                // This branch passes z71.p0(9), where the others pass z71.p0(1).
                lo3.l(modalProperties, flag != 0, composer, z71.p0(9));
                return unit;
            }

            case 2: {
                MainActivity mainActivity = (MainActivity) target;
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                int marker = MainActivity.stable;
                mainActivity.Content(flag != 0, composer, z71.p0(1));
                return unit;
            }

            case 3: {
                t73 group = (t73) target;
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                s41.i(group, flag != 0, composer, z71.p0(1));
                return unit;
            }

            // Every kind outside 0 to 3 treats target as a pq.
            default: {
                pq state = (pq) target;
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                z71.g(state, flag != 0, composer, z71.p0(1));
                return unit;
            }
        }
    }
}
