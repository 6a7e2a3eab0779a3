/*
 * Stand-in for kotlin.collections / kotlinx.coroutines helpers under a shrunk holder name:
 * Channel(capacity) (handed on to a real kotlinx Channel), collectionSizeOrDefault and
 * throwIndexOverflow; PageHeader, a composable the first commit lacks (ScreenContentLambda kind 27).
 */
package unnamed;

import java.util.Collection;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public final class Collections2 {
    private Collections2() {
    }

    /** Channel(capacity); mask 6 means overflow and onUndeliveredElement take their defaults. */
    public static EventChannel createChannel(int capacity, int mask, Object onUndeliveredElement) {
        Object channel = ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
        return Bools.handOn(EventChannel.class, channel);
    }

    public static EventChannel newChannel(int capacity, int mask, Object onUndeliveredElement) {
        return createChannel(capacity, mask, onUndeliveredElement);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    /**
     * Compose's Modifier.selectable(selected, role, onClick): the state and the click callback
     * are added to the chain as elements; nothing is drawn.
     */
    public static UiModifier selectable(Modifier2 modifier, boolean selected, Object role, Object onClick) {
        return ModifierCompanion.INSTANCE.then(modifier).then("selectable(" + selected + ")").then(onClick);
    }

    /** A composable the first commit lacks, named only by ScreenContentLambda's restart kind 27: it shows nothing. */
    public static void PageHeader(PageState state, String quitWarning, Modifier2 modifier, ComposeContext composer, int changed) {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
