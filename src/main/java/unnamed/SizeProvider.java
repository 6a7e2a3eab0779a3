/*
 * Answers ab2 queries by reading the s92 owner again on every call, so each answer reflects the
 * owner's current state and nothing is cached. Positions come from halves of a packed long, sizes
 * from h() fields, and two float totals scale g() by 500. A snap request is passed to owner.d with
 * an r92.
 */
package unnamed;

public final class SizeProvider implements ab2 {
    public final s92 owner;

    public SizeProvider(s92 owner) {
        this.owner = owner;
    }

    @Override
    public final int a() {
        s92 o = this.owner;
        w43 direction = o.h().t;
        int offset;
        // i() holds two ints in one long: Vertical takes the low 32 bits, any other direction the
        // high 32. Example: 0x0000000500000003 gives 3 for Vertical and 5 otherwise.
        if (direction == w43.Vertical) {
            long start = o.h().i();
            offset = (int) (start & 0xffffffffL);
        } else {
            long start = o.h().i();
            offset = (int) (start >> 32);
        }
        return offset;
    }

    @Override
    public final int e() {
        s92 o = this.owner;
        return -o.h().q + o.h().u;
    }

    @Override
    public final float b() {
        s92 o = this.owner;
        // Example: g() = 2 and c.c.g() = 40 give 1040.
        return (float) (o.g() * 500 + o.c.c.g());
    }

    @Override
    public final float f() {
        s92 o = this.owner;
        int s = o.g();
        int itemOffset = o.c.c.g();
        boolean hasExtra = o.c();
        int total = s * 500 + itemOffset;
        // When c() is true, 100 is added, so the same numbers give 1140.
        if (hasExtra) {
            return total + 100.0F;
        }
        return total;
    }

    @Override
    public final Object d(int snapIndex, gb2 continuation) {
        qr3 dummy = s92.u;
        s92 o = this.owner;
        o.getClass();
        r92 snapContext = new r92(o, snapIndex, null, (byte) 0);
        Object result = o.d(ct2.Default, snapContext, continuation);
        kotlin.Unit u = kotlin.Unit.INSTANCE;
        dl0 suspendState = dl0.COROUTINE_SUSPENDED;
        // Any result other than COROUTINE_SUSPENDED becomes Unit.INSTANCE, so callers see only the
        // suspended marker or Unit.INSTANCE.
        if (result != suspendState) {
            result = u;
        }
        if (result != suspendState) {
            return u;
        }
        return result;
    }

    @Override
    public final d80 c() {
        // Always returns a new d80 with both values set to -1.
        return new d80(-1, -1);
    }
}
