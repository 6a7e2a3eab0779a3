/*
 * A single Function1 that serves many unrelated callbacks, picked by the kind byte set at
 * construction. The cases cover focus requests, slide-and-fade transitions together with their
 * offset functions, and handing a value to snapshot observers. They also cover Base64 encoding,
 * semantics flags, single-character tests, restoring saved list state, JSON element descriptors
 * and entry text, and resource ids by provider kind. The last cases clear or read the knock_log
 * table. Most cases return straight away; the character tests leave the switch and report through
 * matched. Any throwable, checked ones included, leaves invoke unchanged.
 */
package unnamed;

import android.util.Base64;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function1 {
    /**
     * Chooses the behaviour of invoke: values 0 to 28 have their own cases, and any other value
     * reads knock_log.
     */
    public final byte kind;

    public DispatchLambda(HostScope host) {
        // This constructor ignores host and always selects kind 13.
        kind = 13;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            byte kind = this.kind;
            Object none = null;
            // Set only by the character-test cases 16 to 21, which break out of the switch instead
            // of returning.
            int matched = 0;
            switch (kind) {
                case 0:
                    return ((FocusableNode) arg).tryFocus();
                case 1:
                    {
                        TransitionScope scope = (TransitionScope) arg;
                        scope.getClass();
                        // Slides in with argument 4 and a default tween, plus a fade-in. The
                        // offset function is kind 8, a quarter of the value it receives; for
                        // example, 400 gives 100.
                        return scope.slideInto(4, AnimationSpecs.defaultTween(), new DispatchLambda((byte) 8)).plus(FadeTransitions.fadeIn(AnimationSpecs.defaultTween(), 0.0F, 2));
                    }
                case 2:
                    // Integer division truncates toward zero; for example, 95 gives 9 and -95
                    // gives -9.
                    return ((Integer) arg).intValue() / 10;
                case 3:
                    return ((Integer) arg).intValue() / 10;
                case 4:
                    {
                        TransitionScope scope = (TransitionScope) arg;
                        scope.getClass();
                        // The slide-out is paired with kind 2, a tenth of the value it receives,
                        // plus a fade-out.
                        return scope.slideOutOf(4, AnimationSpecs.defaultTween(), new DispatchLambda((byte) 2)).plus(FadeTransitions.fadeOut(AnimationSpecs.defaultTween(), 0.0F, 2));
                    }
                case 5:
                    {
                        TransitionScope scope = (TransitionScope) arg;
                        scope.getClass();
                        // The slide-in with argument 5 uses kind 3, a tenth of the value it
                        // receives; the slide-out below uses kind 7, a quarter.
                        return scope.slideInto(5, AnimationSpecs.defaultTween(), new DispatchLambda((byte) 3)).plus(FadeTransitions.fadeIn(AnimationSpecs.defaultTween(), 0.0F, 2));
                    }
                case 6:
                    {
                        TransitionScope scope = (TransitionScope) arg;
                        scope.getClass();
                        return scope.slideOutOf(5, AnimationSpecs.defaultTween(), new DispatchLambda((byte) 7)).plus(FadeTransitions.fadeOut(AnimationSpecs.defaultTween(), 0.0F, 2));
                    }
                case 7:
                    return ((Integer) arg).intValue() / 4;
                case 8:
                    return ((Integer) arg).intValue() / 4;
                case 9:
                    // Every observer runs while LOCK is held, so a slow observer delays any other
                    // thread that waits on LOCK; size is read once, before the loop.
                    synchronized (SnapshotObservers.LOCK) {
                        List observers = SnapshotObservers.observers;
                        int size = observers.size();
                        for (int index = 0; index < size; index++) {
                            ((Function1) observers.get(index)).invoke(arg);
                        }
                    }
                    return Unit.INSTANCE;
                case 10:
                    {
                        ByteBlob blob = (ByteBlob) arg;
                        blob.getClass();
                        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; an empty
                        // blob encodes to an empty string, and that case returns null.
                        String encoded = Base64.encodeToString(blob.data, 2);
                        encoded.getClass();
                        return encoded.length() > 0 ? encoded : none;
                    }
                case 11:
                    {
                        EventPayload payload = (EventPayload) arg;
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        SemanticsConfig config = (SemanticsConfig) arg;
                        config.getClass();
                        PropertyReference[] properties = SemanticsProperties.DELEGATED_PROPERTIES;
                        SemanticsKey key = SemanticsKeys.FLAG_KEY;
                        Unit unit = Unit.INSTANCE;
                        // Sets FLAG_KEY on the config by storing Unit under it.
                        config.set(key, unit);
                        return unit;
                    }
                case 13:
                    {
                        ((NavEntryScope) arg).getClass();
                        // Accepts every entry.
                        return Boolean.TRUE;
                    }
                case 14:
                    {
                        PlacementContext placementScope = (PlacementContext) arg;
                        return Unit.INSTANCE;
                    }
                case 15:
                    ((ValueSink) arg).accept(null);
                    return Unit.INSTANCE;
                case 16:
                    if (((Character) arg).charValue() == '-') {
                        matched = 1;
                    }
                    break;
                case 17:
                    if (((Character) arg).charValue() == '-') {
                        matched = 1;
                    }
                    break;
                case 18:
                    {
                        char ch = (Character) arg;
                        // Accepts the letter T in either case; any other character leaves matched
                        // at 0.
                        if (ch != 'T' && ch != 't') {
                            break;
                        }
                        matched = 1;
                        break;
                    }
                case 19:
                    if (((Character) arg).charValue() == ':') {
                        matched = 1;
                    }
                    break;
                case 20:
                    if (((Character) arg).charValue() == ':') {
                        matched = 1;
                    }
                    break;
                case 21:
                    {
                        char ch = (Character) arg;
                        // ':' is the character right after '9', so this accepts exactly '0' to
                        // '9'.
                        if ('0' <= ch && ch < ':') {
                            matched = 1;
                        }
                        break;
                    }
                case 22:
                    {
                        arg.getClass();
                        // Expects five elements in order: a long array, three ints and a list of
                        // encoded items; a missing or wrongly typed element throws.
                        List values = (List) arg;
                        Object first = values.get(0);
                        first.getClass();
                        long[] packed = (long[]) first;
                        Object second = values.get(1);
                        second.getClass();
                        int firstInt = (Integer) second;
                        Object third = values.get(2);
                        third.getClass();
                        int secondInt = (Integer) third;
                        Object fourth = values.get(3);
                        fourth.getClass();
                        int thirdInt = (Integer) fourth;
                        Object fifth = values.get(4);
                        fifth.getClass();
                        List encodedItems = (List) fifth;
                        // Each item takes four longs, so the array length sets the item count; for
                        // example, 12 longs give 3 items. An index past the end of the encoded
                        // list restores as null.
                        int count = packed.length / 4;
                        ObjectListBuilder items = new ObjectListBuilder(count);
                        for (int index = 0; index < count; index++) {
                            Object encoded = ListUtils.getOrNull(index, encodedItems);
                            DecodedItem item;
                            if (encoded != null) {
                                DecodedItem.COMPANION.getClass();
                                item = (DecodedItem) ((Function1) DecodedItemCodec.DEFAULT.decoder).invoke(encoded);
                            } else {
                                item = null;
                            }
                            items.add(item);
                        }
                        LongListBuilder longs = new LongListBuilder(packed.length);
                        // All the longs are copied unchanged into the restored state, next to the
                        // decoded items.
                        longs.addAll(longs.size, packed);
                        return new RestoredState(items, longs, firstInt, secondInt, thirdInt);
                    }
                case 23:
                    {
                        ClassDescriptorBuilder builder = (ClassDescriptorBuilder) arg;
                        builder.getClass();
                        DescriptorLambda primitive = new DescriptorLambda((byte) 14);
                        // Declares the five JSON element kinds by name, each wrapped in a
                        // DeferredDescriptor around its own DescriptorLambda.
                        ClassDescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(primitive));
                        DescriptorLambda nullValue = new DescriptorLambda((byte) 15);
                        ClassDescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(nullValue));
                        DescriptorLambda literal = new DescriptorLambda((byte) 16);
                        ClassDescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(literal));
                        DescriptorLambda object = new DescriptorLambda((byte) 17);
                        ClassDescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(object));
                        DescriptorLambda array = new DescriptorLambda((byte) 18);
                        ClassDescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(array));
                        return Unit.INSTANCE;
                    }
                case 24:
                    {
                        Map.Entry entry = (Map.Entry) arg;
                        entry.getClass();
                        String key = (String) entry.getKey();
                        JsonValue value = (JsonValue) entry.getValue();
                        StringBuilder builder = new StringBuilder();
                        JsonStrings.appendQuoted(builder, key);
                        // Produces the quoted key, a colon and the value's toString, with no
                        // spaces between them.
                        return builder.append(':').append(value).toString();
                    }
                case 25:
                    {
                        ((SemanticsConfig) arg).getClass();
                        return Unit.INSTANCE;
                    }
                case 26:
                    {
                        ProviderKind provider = (ProviderKind) arg;
                        provider.getClass();
                        // Maps ordinals 0 to 3 to fixed resource ids; any other ordinal calls
                        // BranchErrors.noMatch and returns null.
                        int ordinal = provider.ordinal();
                        int resId;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        BranchErrors.noMatch();
                                        return none;
                                    }
                                    resId = 2131755391;
                                } else {
                                    resId = 2131755389;
                                }
                            } else {
                                resId = 2131755390;
                            }
                        } else {
                            resId = 2131755392;
                        }
                        return resId;
                    }
                case 27:
                    {
                        LogKey key = (LogKey) arg;
                        key.getClass();
                        return key.value;
                    }
                case 28:
                    {
                        SQLiteConnection connection = (SQLiteConnection) arg;
                        connection.getClass();
                        // Removes every row from knock_log; the statement is closed even if step
                        // throws.
                        SQLiteStatement statement = connection.prepare("DELETE FROM knock_log");
                        try {
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        SQLiteConnection connection = (SQLiteConnection) arg;
                        connection.getClass();
                        // Newest entries first; entries with the same TIMESTAMP are ordered by
                        // descending id, so the order is fully fixed.
                        SQLiteStatement statement = connection.prepare("SELECT * FROM knock_log ORDER BY TIMESTAMP DESC, id DESC");
                        ArrayList entries;
                        try {
                            // Column indexes are looked up by name once, before any row is read; a
                            // missing column throws before entries is created.
                            int idColumn = Columns.indexOf(statement, "id");
                            int timestampColumn = Columns.indexOf(statement, "TIMESTAMP");
                            int nickNameColumn = Columns.indexOf(statement, "NICK_NAME");
                            int protocolColumn = Columns.indexOf(statement, "PROTOCOL");
                            int sourceIpColumn = Columns.indexOf(statement, "SOURCE_IP");
                            int sourceIpMethodColumn = Columns.indexOf(statement, "SOURCE_IP_METHOD");
                            int sourceIpDetailColumn = Columns.indexOf(statement, "SOURCE_IP_METHOD_DETAIL");
                            int resultColumn = Columns.indexOf(statement, "RESULT");
                            int errorDetailColumn = Columns.indexOf(statement, "ERROR_DETAIL");
                            int kindColumn = Columns.indexOf(statement, "KIND");
                            entries = new ArrayList<>();
                            while (statement.step()) {
                                long id = statement.getLong(idColumn);
                                long timestamp = statement.getLong(timestampColumn);
                                String nickName = statement.getText(nickNameColumn);
                                String protocol = statement.getText(protocolColumn);
                                // Only the source IP fields and ERROR_DETAIL are checked for SQL
                                // NULL; the other text columns are read directly.
                                String sourceIp = statement.isNull(sourceIpColumn) ? null : statement.getText(sourceIpColumn);
                                String sourceIpMethod = statement.isNull(sourceIpMethodColumn) ? null : statement.getText(sourceIpMethodColumn);
                                String sourceIpDetail = statement.isNull(sourceIpDetailColumn) ? null : statement.getText(sourceIpDetailColumn);
                                String result = statement.getText(resultColumn);
                                String errorDetail = statement.isNull(errorDetailColumn) ? null : statement.getText(errorDetailColumn);
                                String entryKind = statement.getText(kindColumn);
                                entries.add(new KnockLogEntry(id, timestamp, nickName, protocol, sourceIp, sourceIpMethod, sourceIpDetail, result, errorDetail, entryKind));
                            }
                        } finally {
                            // The finally block releases the statement even when reading a row
                            // fails.
                            statement.close();
                        }
                        return entries;
                    }
            }
            // Reached only from the character tests, and reports whether the character matched.
            return matched != 0;
        } catch (Throwable thrown) {
            // The throwable is rethrown as it is, so checked SQLite exceptions pass through
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public DispatchLambda(int marker) {
        // Ignores marker and always selects kind 0.
        kind = 0;
    }

    public DispatchLambda(byte kind) {
        this.kind = kind;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
