/*
 * Runs one of about thirty small two-argument actions, picked by the byte fixed at construction.
 * Each branch casts p1 and p2 to its own types, so a call with the wrong argument types fails with
 * ClassCastException. Many branches take an ai1 and an int mask, ask ai1.O whether to do their
 * work, and call R when it declines. Other branches update an m72 from a value map and walk its
 * tp2 chain, merge tk0 and rk0 values, fail an mo2 channel with a throwable, build values through
 * p31, or encode an nt1 into a list. No state is shared between calls except the immutable kind.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class ActionFunction implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in e. Any value not matched by 0 to 28, including negatives, takes the
     * default branch.
     */
    public final byte kind;

    public ActionFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        // Most branches return this value. Cases 12 to 15, 21, 22, 25 and the default return their
        // own results instead.
        kotlin.Unit ignored = kotlin.Unit.INSTANCE;

        switch (kind) {

            case 0: {
                ai1 composer = (ai1) p1;
                int changed = (Integer) p2;
                // O gets the low bit of changed and whether bits 0 and 1 differ from 2. For
                // example, changed = 2 gives O(0, false) and changed = 3 gives O(1, true). Case 0
                // does no work even when O agrees; it only calls R when O declines.
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    composer.R();
                }
                return ignored;
            }

            case 1: {
                ai1 composer = (ai1) p1;
                int changed = (Integer) p2;
                // Uses the same gate as case 0, but when O agrees it calls kw3.a.a with 6.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    kw3.a.a(6, composer);
                } else {
                    composer.R();
                }
                return ignored;
            }

            case 2: {
                ai1 composer = (ai1) p1;
                int changed = (Integer) p2;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // Passes the string that xz3.O returns for the given int. Every other slot is
                    // left null, zero or false, followed by the final mask value.
                    qj4.b(
                        xz3.O(2131755633, composer),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    );
                } else {
                    composer.R();
                }
                return ignored;
            }

            case 3: {
                ai1 composer = (ai1) p1;
                int changed = (Integer) p2;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    String placeholder = xz3.O(2131755053, composer);
                    h81.a(2131230849, placeholder, null, 0L, composer, 0, 12);
                } else {
                    composer.R();
                }
                return ignored;
            }

            case 4: {
                ai1 composer = (ai1) p1;
                int changed = (Integer) p2;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // A new vt is built on every run. The Function1 callback, by contrast, is created
                    // only when L returns zb0.a and is then stored with g0.
                    vt state = new vt(7);

                    Object last = composer.L();

                    // Remember the callback across recompositions.
                    if (last == zb0.a) {
                        last = new CardStatelessLambda((byte) 6);
                        composer.g0(last);
                    }

                    ui3.a(state, (kotlin.jvm.functions.Function1) last, composer, 54);
                } else {
                    composer.R();
                }
                return ignored;
            }

            case 5: {
                ai1 composer = (ai1) p1;
                int changed = (Integer) p2;
                // Cases 5 and 6 repeat case 0: they only call R when O declines.
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    composer.R();
                }
                return ignored;
            }

            case 6: {
                ai1 composer = (ai1) p1;
                int changed = (Integer) p2;
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    composer.R();
                }
                return ignored;
            }

            case 7: {
                ((m72) p1).e0((up2) p2);
                return ignored;
            }

            case 8: {
                pc0 localMap = (pc0) p2;

                m72 defaultsNode = (m72) p1;
                // The map is stored as G before anything is read from it. Three entries are then
                // applied: rc0.e through a0, rc0.j into E, and rc0.o through f0.
                defaultsNode.G = localMap;

                iz2 hitTestNode = defaultsNode.K;

                h93 values = (h93) localMap;
                // getClass() throws NullPointerException on a null map, so a null map fails here
                // after G has already been set.
                values.getClass();

                tc0 key = rc0.e;
                defaultsNode.a0((us0) mb.C(values, key));

                key = rc0.j;
                v62 localValue = (v62) mb.C(values, key);

                // Only a changed rc0.j value starts this refresh. It calls E(), then the parent's
                // C (or invalidates view t when there is no parent), then D, then N0 on every tp2
                // reached from K.f through l.
                if (defaultsNode.E != localValue) {
                    defaultsNode.E = localValue;

                    defaultsNode.E();

                    m72 parent = defaultsNode.u();
                    if (parent != null) {
                        parent.C();
                    } else {
                        View view = defaultsNode.t;
                        if (view != null) view.invalidate();
                    }

                    defaultsNode.D();

                    tp2 node = hitTestNode.f;
                    while (node != null) {
                        node.N0();
                        node = node.l;
                    }
                }

                key = rc0.o;
                defaultsNode.f0((zv4) mb.C(values, key));

                // Visit the nodes whose kind mask includes 0x8000, expanding delegating nodes.
                tp2 startNode = hitTestNode.f;
                // If the start node's j lacks the flag, the whole walk is skipped.
                if ((startNode.j & 32768) != 0) {
                    tp2 node = startNode;
                    while (node != null) {

                        if ((node.i & 32768) != 0) {

                            tp2 current = node;
                            zs2 stack = null;

                            while (current != null) {

                                // For an nc0, nz2.c runs at once on its g node when g.t is true;
                                // otherwise only g.p is set.
                                if (current instanceof nc0) {
                                    tp2 target = current.g;
                                    if (target.t) {
                                        nz2.c(target);
                                    } else {
                                        target.p = true;
                                    }

                                } else if ((current.i & 32768) != 0 && current instanceof is0) {
                                    tp2 delegate = ((is0) current).v;

                                    // Counts the flagged children of the delegating node. The
                                    // first becomes current directly. From the second on, the
                                    // pending current and each later child are pushed onto a stack
                                    // that is created only then, with 16 slots. Example: with
                                    // flagged children A and B, current becomes A, then A and B
                                    // are pushed and current is null.
                                    int count = 0;
                                    while (delegate != null) {
                                        if ((delegate.i & 32768) != 0) {
                                            count++;

                                            if (count == 1) {
                                                current = delegate;
                                            } else {

                                                if (stack == null) {
                                                    stack = new zs2(0, new tp2[16]);
                                                }

                                                if (current != null) {
                                                    stack.c(current);
                                                    current = null;
                                                }

                                                stack.c(delegate);
                                            }
                                        }
                                        delegate = delegate.l;
                                    }

                                    // With exactly one flagged child, the loop continues on that
                                    // child without popping. Otherwise the next node comes from
                                    // rm2.T(stack), and the inner loop ends when that is null.
                                    if (count == 1) continue;
                                }

                                current = rm2.T(stack);
                            }
                        }

                        // After a node is handled, the walk moves to l only while that node's j
                        // still carries the flag.
                        if ((node.j & 32768) == 0) break;
                        node = node.l;
                    }
                }

                return ignored;
            }

            case 9: {
                m72 layoutNode = (m72) p1;
                ym2 value = (ym2) p2;
                layoutNode.d0(value);
                return ignored;
            }

            case 10: {
                ((Integer) p2).getClass();
                ((m72) p1).getClass();
                return ignored;
            }

            case 11: {
                ((String) p1).getClass();
                ((String) p2).getClass();
                return ignored;
            }

            case 12: {
                tk0 acc = (tk0) p1;
                rk0 element = (rk0) p2;

                acc.getClass();
                element.getClass();

                // Removes the element's key from acc. If nothing remains (k21.g), the element
                // alone is the result. Otherwise any xk3.P entry is taken out and kept outermost:
                // m90(P entry, m90(element, rest)), or m90(P entry, element) when nothing else
                // remained. Without a P entry the result is m90(element, filtered).
                tk0 filtered = acc.v(element.getKey());

                if (filtered != k21.g) {
                    xk3 key = xk3.P;
                    vk0 contextKey = (vk0) filtered.l(key);

                    if (contextKey == null) {

                        return new m90(element, filtered);

                    } else {

                        tk0 stripped = filtered.v(key);

                        if (stripped == k21.g) {
                            return new m90(contextKey, element);
                        }

                        return new m90(contextKey, new m90(element, stripped));
                    }

                } else {
                    return element;
                }
            }

            // Returns p1's boolean and ignores p2.
            case 13: return ((Boolean) p1).booleanValue();

            // Cases 14 and 15 both return p1.k(p2).
            case 14: return ((tk0) p1).k((rk0) p2);

            case 15: return ((tk0) p1).k((rk0) p2);

            case 16: {
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                // Cases 16 to 19 and 26 to 28 only null-check p2. Each passes z71.p0(1) and the
                // ai1 to one fixed call.
                rl0.c(z71.p0(1), composer);
                return ignored;
            }

            case 17: {
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                rl0.g(z71.p0(1), composer);
                return ignored;
            }

            case 18: {
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                rl0.d(z71.p0(1), composer);
                return ignored;
            }

            case 19: {
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                rl0.h(z71.p0(1), composer);
                return ignored;
            }

            case 20: {
                mo2 store = (mo2) p1;
                Throwable cause = (Throwable) p2;

                store.getClass();
                zw1 channel = store.b;
                // A null cause is replaced by a CancellationException, so X always gets a non-null
                // throwable inside x90, with false as its second argument.
                Throwable token = (cause != null)
                    ? cause
                    : new CancellationException(
                        "DataStore scope was cancelled before updateData could complete"
                    );

                channel.X(new x90(token, false));
                return ignored;
            }

            case 21: {
                rh spec = (rh) p1;
                ((Integer) p2).getClass();

                float dampingRatio = 1.0f;
                float stiffness = 1600.0f;

                // Passes 1.0 and 1600.0 to mb.G and hands its result to p31.b with 0 and 2. p1 is
                // only cast and p2 only null-checked.
                return p31.b(mb.G(dampingRatio, stiffness, null, 4), 0.0f, 2);
            }

            case 22: {
                rh spec = (rh) p1;
                ((Integer) p2).getClass();
                // Returns p31.e(0.7f); the rh is not used.
                return p31.e(0.7f);
            }

            case 23: {
                // Cases 23 and 24 only cast both arguments to wt1.
                wt1 key = (wt1) p1;
                wt1 value = (wt1) p2;
                return ignored;
            }

            case 24: {
                wt1 key = (wt1) p1;
                wt1 value = (wt1) p2;
                return ignored;
            }

            // Returns pv1.o of the two arguments as a Boolean.
            case 25: return pv1.o(p1, p2) ? Boolean.TRUE : Boolean.FALSE;

            case 26: {
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                xl1.a(z71.p0(1), composer);
                return ignored;
            }

            case 27: {
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                y71.c(z71.p0(1), composer);
                return ignored;
            }

            case 28: {
                ai1 composer = (ai1) p1;
                ((Integer) p2).getClass();
                y71.d(z71.p0(1), composer);
                return ignored;
            }

            default: {

                tq3 writer = (tq3) p1;
                nt1 state = (nt1) p2;

                wr2 keys = state.b;
                fs2 entries = state.a;

                // Copies keyCount values from state.b, read through d(i), into a new long array.
                int keyCount = keys.b;
                long[] saved = new long[keyCount];
                for (int i = 0; i < keyCount; i++) {
                    saved[i] = state.b.d(i);
                }

                // Each non-null wi in state.a is encoded by the Function2 held in vi.b.h, together with
                // the writer. Null entries are added as null, so positions match state.a.
                ArrayList ops = new ArrayList<>(entries.b);

                int entryCount = entries.b;
                for (int i = 0; i < entryCount; i++) {

                    wi op = (wi) entries.g(i);

                    if (op != null) {
                        wi.a.getClass();

                        kotlin.jvm.functions.Function2 codec = (kotlin.jvm.functions.Function2) vi.b.h;

                        ops.add(codec.invoke(writer, op));

                    } else {
                        ops.add(null);
                    }
                }

                // Packs the key array, the c_2, d and e fields of the state, and the encoded list
                // into lo3.K, in that order.
                return lo3.K(new Serializable[] {
                    saved,
                    state.c_2,
                    state.d,
                    state.e,
                    ops
                });
            }
        }
    }

    /**
     * The int argument is ignored; only kind is kept.
     */
    public ActionFunction(int i, byte kind) {
        this.kind = kind;
    }
}
