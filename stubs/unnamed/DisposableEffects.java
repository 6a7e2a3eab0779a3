/*
 * Stand-in for the slots that Compose keeps for DisposableEffect: an effect runs when its keys
 * first appear or change (the one it replaces is disposed first), and is disposed when a
 * composition of the host ends without running it (the screen that ran it has left). The host
 * (MainActivity) keeps one table and gives it to each composer; a composer without a table runs
 * the effect at once and never disposes it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DisposableEffects {
    private static final class Entry {
        Object[] keys;
        Object onDispose;
        int pass;
    }

    private final Map<Object, Entry> entries = new LinkedHashMap<>();
    private int pass;

    /** Starts a composition pass: gives its number. */
    public int startPass() {
        return ++pass;
    }

    /** Ends the pass: disposes each effect that no pass since [passNumber] ran; true if any was. */
    public boolean endPass(int passNumber) {
        boolean disposed = false;
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.pass < passNumber) {
                it.remove();
                dispose(entry);
                disposed = true;
            }
        }
        return disposed;
    }

    /** Disposes every effect (the host ends). */
    public void disposeAll() {
        endPass(Integer.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    private static void dispose(Entry entry) {
        if (entry.onDispose instanceof DisposeResult) {
            ((DisposeResult) entry.onDispose).dispose();
        } else if (entry.onDispose instanceof Function0) {
            ((Function0<Object>) entry.onDispose).invoke();
        }
    }

    static void run(ComposeContext composer, Object site, Object[] keys, Function1<Object, Object> effect) {
        DisposableEffects table = composer.effects;
        if (table == null) {
            effect.invoke(new DisposeScope());
            return;
        }
        Entry entry = table.entries.get(site);
        if (entry != null && Arrays.equals(entry.keys, keys)) {
            entry.pass = composer.effectPass;
            return;
        }
        if (entry != null) {
            table.entries.remove(site);
            dispose(entry);
        }
        entry = new Entry();
        entry.keys = keys;
        entry.pass = composer.effectPass;
        table.entries.put(site, entry);
        entry.onDispose = effect.invoke(new DisposeScope());
    }

    /** Stand-in for DisposableEffectScope: onDispose { } gives the result that disposes. */
    public static final class DisposeScope {
        public DisposeResult onDispose(Runnable onDispose) {
            return onDispose::run;
        }
    }

    /** Stand-in for DisposableEffectResult. */
    public interface DisposeResult {
        void dispose();
    }
}
