/*
 * Holds a value calculated from other state objects and keeps it in et0 records tied to snapshots,
 * recalculating only when the current record no longer passes its d check for the snapshot.
 * getValue reports the read and then calls g with notification on, while h calls g without it. g
 * either reuses the record, telling the snapshot's read observer about each dependency it stored,
 * or runs the calculation again through hg3.i with a dt0 that fills a fresh dependency set. The
 * nesting counter held in v54.a is shared by nested calculations, and observers from hr1.a() get a
 * start call (a) and an end call (b) carrying the result or ir1.a.
 */
package unnamed;

public final class DerivedSnapshotState extends a94 implements r84 {

    /**
     * Calculation that getValue and h pass to g.
     */
    public final kotlin.jvm.functions.Function0 h;

    /**
     * Equivalence policy, which may be null. With no policy, g never keeps the old record, and i
     * falls back to ey1.L.
     */
    public final u54 i;

    /**
     * Head of the record chain, swapped through b and d. The first record is tagged with the g()
     * value of the snapshot that is current at construction.
     */
    public et0 j;

    public DerivedSnapshotState(kotlin.jvm.functions.Function0 calculation, u54 policy) {
        super();
        this.h = calculation;
        this.i = policy;
        this.j = new et0(o54.h().g());
    }

    @Override
    public final b94 b() {
        return j;
    }

    @Override
    public final void d(b94 value) {
        // Only et0 records are accepted; any other b94 throws ClassCastException.
        j = (et0) value;
    }

    /**
     * Returns currentRecord when it is still valid for snapshot; otherwise returns a record that
     * holds a newly calculated value. doNotify only matters on the reuse path, because the
     * recompute path always notifies observers.
     */
    public final et0 g(et0 currentRecord, g54 snapshot, boolean doNotify, kotlin.jvm.functions.Function0 calculation) {
        et0 newRecord = currentRecord;
        if (currentRecord.d(this, snapshot)) {
            if (doNotify) {
                zs2 notifications = hr1.a();
                Object[] items = notifications.g;
                int size = notifications.i;
                for (int index = 0; index < size; index++) {
                    ((jr1) items[index]).a(this);
                }
                ir1 failed = ir1.a;
                kotlin.Unit complete;
                try {
                    bs2 deps = currentRecord.e;
                    ld3 nesting = v54.a;
                    // The counter is created on first use and stored, so nested evaluations share
                    // the same level.
                    xt1 level = (xt1) nesting.b();
                    if (level == null) {
                        level = new xt1();
                        nesting.p(level);
                    }
                    // Each dependency is reported at baseLevel plus its recorded depth, and the
                    // counter is set back to baseLevel at the end.
                    int baseLevel = level.a;
                    Object[] array = deps.b;
                    int[] depths = deps.c;
                    long[] flags = deps.a;
                    // deps is scanned as a hash table whose control bytes are packed eight per
                    // long in flags. The scan runs up to group lastGroup.
                    int lastGroup = flags.length - 2;
                    // 把记录的每个依赖报告给快照的读取观察者
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long long8 = flags[group];
                            // A group is skipped when every control byte has its high bit set and
                            // its low bit clear, meaning it holds no occupied slot.
                            if ((~long8 << 7 & long8 & 0x8080808080808080L) != -9187201950435737472L) {
                                // Scans 8 slots in earlier groups but 7 in the last one. For
                                // example, with group == lastGroup == 2, ~0 >>> 31 is 1, which
                                // gives 8 - 1 = 7.
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    // A control byte below 128 marks an occupied slot.
                                    if ((long8 & 0xffL) < 128L) {
                                        int arrayIndex = (group << 3) + slot;
                                        Object key = array[arrayIndex];
                                        int depth = depths[arrayIndex];
                                        z84 stateObject = (z84) key;
                                        level.a = baseLevel + depth;
                                        kotlin.jvm.functions.Function1 readObserver = snapshot.e();
                                        if (readObserver != null) {
                                            readObserver.invoke(stateObject);
                                        }
                                    }
                                    long8 >>= 8;
                                }
                                // Only the shortened last group has fewer than 8 slots, so
                                // reaching it ends the scan.
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    level.a = baseLevel;
                    complete = kotlin.Unit.INSTANCE;
                } catch (Throwable e) {
                    Object[] endItems = notifications.g;
                    int end = notifications.i;
                    for (int index = 0; index < end; index++) {
                        ((jr1) endItems[index]).b(this, failed);
                    }
                    // Observers receive the failure marker before the exception is rethrown.
                    throw e;
                }
                Object[] endItems = notifications.g;
                int end = notifications.i;
                for (int index = 0; index < end; index++) {
                    ((jr1) endItems[index]).b(this, complete);
                }
            }
            return currentRecord;
        }

        // 重新计算并收集依赖
        bs2 dependencies = new bs2();
        ld3 nesting = v54.a;
        xt1 level = (xt1) nesting.b();
        if (level == null) {
            level = new xt1();
            nesting.p(level);
        }
        int calculationLevel = level.a;
        zs2 observers = hr1.a();
        Object[] items = observers.g;
        int size = observers.i;
        for (int index = 0; index < size; index++) {
            ((jr1) items[index]).a(this);
        }
        ir1 failed = ir1.a;
        // Reads made during the calculation happen one level deeper than calculationLevel.
        int nextLevel = calculationLevel + 1;
        Object calculation1;
        try {
            level.a = nextLevel;
            // Runs calculation through hg3.i together with a dt0 built from this state, the
            // counter, the dependency set and calculationLevel.
            calculation1 = hg3.i(new dt0(this, level, dependencies, calculationLevel, (byte) 0), calculation);
            level.a = calculationLevel;
        } catch (Throwable e) {
            Object[] endItems = observers.g;
            int end = observers.i;
            for (int index = 0; index < end; index++) {
                ((jr1) endItems[index]).b(this, failed);
            }
            throw e;
        }
        Object[] endItems = observers.g;
        int end = observers.i;
        for (int index = 0; index < end; index++) {
            ((jr1) endItems[index]).b(this, calculation1);
        }

        Object lock = o54.d;
        synchronized (lock) {
            g54 current = o54.h();
            Object result = currentRecord.f;
            u54 policy;
            // The old record is kept, with only its dependencies and g refreshed, when it already
            // holds a value (not et0.h), a policy exists and the policy's a says the new and old
            // values match.
            if (result != et0.h && (policy = this.i) != null && policy.a(calculation1, result)) {
                currentRecord.e = dependencies;
                currentRecord.g = currentRecord.e(this, current);
            } else {
                et0 first = this.j;
                b94 writable;
                // Java monitors are reentrant, so taking o54.d again inside its own block does not
                // block.
                synchronized (lock) {
                    // o54.k supplies a writable record, which is filled from first and tagged with
                    // the current snapshot's g().
                    writable = o54.k(first, this);
                    writable.a(first);
                    writable.a = current.g();
                }
                newRecord = (et0) writable;
                newRecord.e = dependencies;
                newRecord.g = newRecord.e(this, current);
                newRecord.f = calculation1;
            }
        }
        xt1 newData = (xt1) v54.a.b();
        // A level of 0 means this is the outermost calculation. Only then is m() called on the
        // current snapshot and the record stamped with that snapshot's g() and h().
        if (newData != null && newData.a == 0) {
            o54.h().m();
            synchronized (lock) {
                g54 lastClue = o54.h();
                newRecord.c = lastClue.g();
                newRecord.d = lastClue.h();
            }
            return newRecord;
        }
        return newRecord;
    }

    @Override
    public final Object getValue() {
        // Reporting this object before evaluating makes the reader depend on the derived state
        // itself.
        kotlin.jvm.functions.Function1 readObserver = o54.h().e();
        if (readObserver != null) {
            readObserver.invoke(this);
        }
        g54 snapshot = o54.h();
        // o54.f chooses the record from j that is visible in snapshot.
        return g((et0) o54.f(j, snapshot), snapshot, true, h).f;
    }

    /**
     * Same result as getValue but without notifying observers, and it returns the whole record.
     */
    public final et0 h() {
        g54 snapshot = o54.h();
        return g((et0) o54.f(j, snapshot), snapshot, false, h);
    }

    /**
     * True when candidate does not match the current value under the policy, or under ey1.L when
     * no policy is set.
     */
    public final boolean i(Object candidate) {
        u54 policy = this.i;
        return !(policy == null ? ey1.L : policy).a(h().f, candidate);
    }

    @Override
    public final String toString() {
        et0 first = (et0) o54.g(j, this);
        et0 current = (et0) o54.g(j, this);
        // Shows the value only if the record is already valid; it never triggers a recalculation.
        return "DerivedState(value=" + (current.d(this, o54.h()) ? String.valueOf(current.f) : "<Not calculated>") + ")@"
                + hashCode();
    }
}
