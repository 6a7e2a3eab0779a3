/*
 * Runs one of two unrelated suspendable tasks, chosen by a label fixed at construction. Label 0
 * checks that a selection still matches its committed entry, pushes a list of entries to a
 * registry, and deletes map slots for other ids. Label 1 inspects a scanned NFC tag, classifies
 * its NDEF records, and hands the result to a scanner model, a writer or a read-only flag. invoke
 * always builds a fresh copy through create and runs its invokeSuspend at once.
 */
package unnamed;

import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class NfcTagHandler extends SuspendBlock implements BinaryFunction {

    /**
     * 0 selects the selection-and-map task; any other value selects the tag task.
     */
    public final byte label;

    /**
     * Slot types depend on label. For 0 they hold selection, screen model, entry, map, entry list
     * and host; for 1 they hold tag, scanner, writer, context, an enabled flag and a read-only
     * flag.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final MutableValueHolder arg5;
    public final Object arg6;

    public NfcTagHandler(
            Object arg1,
            Object arg2,
            Object arg3,
            Object arg4,
            MutableValueHolder arg5,
            Object arg6,
            Continuation $completion,
            byte label) {

        super(2, $completion);

        this.label = label;

        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    /**
     * Both branches do the same thing and return unit, so whatever invokeSuspend returns,
     * including null, is discarded.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte label = this.label;
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        switch (label) {
            case 0:
                {
                    ((NfcTagHandler) create(continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((NfcTagHandler) create(continuation, scope)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    /**
     * Copies the current arguments into a new instance bound to completion; the second parameter
     * is ignored. Label 0 stays 0 and every other label becomes 1, which invokeSuspend treats the
     * same way.
     */
    @Override
    public final Continuation create(Continuation completion, Object p2) {
        byte label = this.label;
        Object arg6 = this.arg6;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (label) {
            case 0:
                {
                    SyncedSelection selection = (SyncedSelection) arg1;
                    EntryScreenModel screenModel = (EntryScreenModel) arg2;
                    Entry entry = (Entry) arg3;
                    KeyFloatMap map = (KeyFloatMap) arg4;
                    EntryHost host = (EntryHost) arg6;

                    return new NfcTagHandler(
                            selection,
                            screenModel,
                            entry,
                            map,
                            arg5,
                            host,
                            completion,
                            (byte) 0);
                }
            default:
                return new NfcTagHandler(
                        (Tag) arg1,
                        (ScannerModel) arg2,
                        (TagWriter) arg3,
                        (Context) arg4,
                        (MutableValueHolder) arg5,
                        (MutableValueHolder) arg6,
                        completion,
                        (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (label) {
            case 0:
                {
                    ResultChecks.throwOnFailure($result);
                    SyncedSelection selection = (SyncedSelection) arg1;
                    Object current = selection.source.current();
                    ObservableValue committed = selection.committed;
                    // Proceeds only when the source's current value equals the committed value
                    // and, in addition, either no entry is focused in the screen model's list
                    // state or the committed value equals the entry in arg3. Otherwise it returns
                    // unit with no side effects.
                    if (Checks.areEqual(current, committed.getValue())
                            && ((Entry) ((EntryScreenModel) arg2).listState.focused.peek() == null
                                    || Checks.areEqual(committed.getValue(), (Entry) arg3))) {
                        Iterable value = (List) arg5.getValue();
                        EntrySource source = (EntryHost) arg6;

                        // Each entry of the list held in arg5 is passed to the host registry
                        // before the map is pruned.
                        for (Entry entry : (Iterable<Entry>) value) {
                            source.registry().accept(entry);
                        }
                        // Marks every map slot whose key differs from the committed entry's id as deleted.
                        KeyFloatMap map = (KeyFloatMap) arg4;
                        long[] metadata = map.metadata;
                        // Metadata is scanned one 8-slot group per long, from group 0 through
                        // group length - 2.
                        int i = metadata.length - 2;
                        if (i >= 0) {
                            int i1 = 0;
                            while (true) {
                                long l = metadata[i1];
                                // A group is skipped only when every byte in it has its top bit
                                // set and the next bit clear; any other group is scanned byte by
                                // byte.
                                if ((~l << 7 & l & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // For i1 < i, the sign bit of ~(i1 - i) is 0, giving 8 slots.
                                    // For i1 == i, ~0 is -1, giving 7, and the check after the
                                    // inner loop then ends the scan.
                                    int i2 = 8 - (~(i1 - i) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        // A low byte under 128 marks a slot holding a key;
                                        // shifting l right by 8 brings the next slot's byte down.
                                        if ((l & 0xffL) < 128) {
                                            int i4 = (i1 << 3) + i3;
                                            Object key = map.keys[i4];
                                            float f = map.values[i4];
                                            // Keys are compared as Strings with the committed
                                            // entry's id, so a key equal to that id stays and
                                            // every other occupied slot is removed.
                                            if (!Checks.areEqual((String) key, ((Entry) committed.getValue()).id)) {
                                                map.size--;
                                                long[] slots = map.metadata;
                                                int capacity = map.capacity;
                                                int i5 = i4 >> 3;
                                                int i6 = (i4 & 7) << 3;
                                                // The updated word is stored both at the slot's own
                                                // group and at a second index derived from i4 and
                                                // capacity, so both positions read the same control
                                                // byte.
                                                slots[(i4 - 7 & capacity) + (capacity & 7) >> 3] =
                                                        slots[i5] =
                                                                slots[i5]
                                                                        & ~(0xffL << i6)
                                                                        | 0xfeL << i6;
                                                // Only the key is cleared; the matching float in the
                                                // values array keeps its old value.
                                                map.keys[i4] = null;
                                            }
                                        }
                                        l >>= 8;
                                    }
                                    if (i2 != 8) break;
                                }
                                if (i1 != i) {
                                    i1++;
                                } else break;
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    UnitValue unit = UnitValue.INSTANCE;
                    ReadOnlyTag readOnly = ReadOnlyTag.INSTANCE;
                    EmptyTag empty = EmptyTag.INSTANCE;
                    MutableValueHolder readOnlyShown = (MutableValueHolder) arg6;
                    ResultChecks.throwOnFailure($result);
                    // Runs only while the flag in arg5 is true and the read-only flag is false.
                    // Once a read-only tag sets that flag, later calls do nothing.
                    if ((Boolean) ((MutableValueHolder) arg5).getValue() && !((Boolean) readOnlyShown.getValue())) {
                        Tag tag = (Tag) arg1;
                        ScannerModel scanner = (ScannerModel) arg2;
                        TagWriter writer = (TagWriter) arg3;
                        ForeignTag foreign = ForeignTag.INSTANCE;
                        LegacyTag legacy = LegacyTag.INSTANCE;

                        Object outcome;
                        // Tags are handled only when both the scanner and the writer report their
                        // idle states; otherwise outcome stays null and nothing is shown.
                        if (Checks.areEqual(scanner.ui.state.getValue(), ScannerIdle.INSTANCE)
                                && Checks.areEqual(writer.ui.state.getValue(), WriterIdle.INSTANCE)) {
                            // The writer keeps the tag before classification, whatever the outcome
                            // turns out to be.
                            writer.tag = tag;

                            Ndef ndef = Ndef.get(tag);
                            NdefMessage cachedNdefMessage;
                            NdefRecord[] records;
                            // Records come only from the cached NDEF message. A tag without Ndef
                            // support or without a cached message is treated as having no records.
                            if (ndef != null && (cachedNdefMessage = ndef.getCachedNdefMessage())
                                    != null) {
                                records = cachedNdefMessage.getRecords();
                            } else {
                                records = null;
                            }
                            if (records == null) records = new NdefRecord[0];
                            ArrayList list = new ArrayList();
                            int length = records.length;
                            for (int i = 0; i < length; i++) {
                                NdefRecord record = records[i];
                                // Records with TNF 0, the empty type in Android's NdefRecord, are
                                // left out, so a tag carrying only such records counts as having
                                // none.
                                if (record.getTnf() != 0) list.add(record);
                            }
                            // Records whose id is "fwknop/h1" or "fwknop".
                            ArrayList list1 = new ArrayList();
                            int size = list.size();
                            int i = 0;
                            // The index is advanced before the id test, so continue still moves on
                            // to the next record.
                            while (i < size) {
                                Object o3 = list.get(i);
                                i++;
                                NdefRecord record = (NdefRecord) o3;
                                record.getClass();
                                byte[] id = record.getId();
                                Charset charset = CharsetConstants.defaultCharset;
                                byte[] bytes = "fwknop/h1".getBytes(charset);
                                bytes.getClass();
                                if (!Arrays.equals(id, bytes)) {
                                    byte[] id1 = record.getId();
                                    byte[] bytes1 = "fwknop".getBytes(charset);
                                    bytes1.getClass();
                                    if (!Arrays.equals(id1, bytes1)) continue;
                                }
                                list1.add(o3);
                            }
                            // Payloads of "fwknop/h1" records that are exactly 48 bytes long.
                            ArrayList list2 = new ArrayList();
                            int size1 = list1.size();
                            int i1 = 0;
                            while (i1 < size1) {
                                Object o3 = list1.get(i1);
                                i1++;
                                NdefRecord record = (NdefRecord) o3;
                                record.getClass();
                                byte[] id = record.getId();
                                byte[] bytes = "fwknop/h1".getBytes(CharsetConstants.defaultCharset);
                                bytes.getClass();
                                // A record with the longer id but a payload of any other length is
                                // dropped here, yet it stays in list1, where it later makes the
                                // tag count as foreign.
                                if (!Arrays.equals(id, bytes) || record.getPayload().length != 48) {
                                    record = null;
                                }
                                ByteArrayKey payload;
                                if (record != null) {
                                    payload =
                                            new ByteArrayKey(
                                                    Objects.requireNonNull(record.getPayload()));
                                } else {
                                    payload = null;
                                }
                                if (payload != null) list2.add(payload);
                            }
                            // Without Ndef support, a tag counts as writable when it can be
                            // formatted for NDEF.
                            boolean writable =
                                    ndef != null
                                            ? ndef.isWritable()
                                            : NdefFormatable.get(tag) != null;
                            classify:
                            {
                                // Precedence is key payloads, then read-only, then legacy, then
                                // empty or foreign. Example: a writable tag whose only record has
                                // the shorter id gives legacy. Adding a record with the longer id
                                // and a 47-byte payload gives foreign. A read-only tag with a
                                // valid 48-byte payload still gives a key tag.
                                if (!list2.isEmpty()) {
                                    outcome = new KeyTag(list2);
                                } else if (!writable) {
                                    outcome = readOnly;
                                } else {
                                    notLegacy:
                                    {
                                        if (!list1.isEmpty()) {
                                            allLegacy:
                                            {
                                                // Leaves through allLegacy only when every id in
                                                // list1 equals the shorter literal. The first id
                                                // that differs breaks out to the choice between
                                                // empty and foreign.
                                                if (!list1.isEmpty()) {
                                                    int size2 = list1.size();
                                                    int i2 = 0;
                                                    byte[] id;
                                                    byte[] bytes;
                                                    do {
                                                        if (i2 >= size2) break allLegacy;
                                                        Object candidate = list1.get(i2);
                                                        i2++;
                                                        id = ((NdefRecord) candidate).getId();
                                                        bytes = "fwknop".getBytes(CharsetConstants.defaultCharset);
                                                        bytes.getClass();
                                                    } while (Arrays.equals(id, bytes));
                                                    break notLegacy;
                                                }
                                            }
                                            outcome = legacy;
                                            break classify;
                                        }
                                    }
                                    // Reached when no record carries either id, or when some do
                                    // but not all are legacy. list holds every non-empty record,
                                    // so foreign here means at least one such record exists.
                                    if (list.isEmpty()) {
                                        outcome = empty;
                                    } else {
                                        outcome = foreign;
                                    }
                                }
                            }
                            if (outcome instanceof KeyTag) {
                                // All 48-byte payloads found are sent to the scanner together in
                                // one batch.
                                scanner.submit(new PayloadBatch(((KeyTag) outcome).payloads));
                            } else if (outcome.equals(legacy)) {
                                writer.report(TagIssue.LEGACY);
                            } else if (outcome.equals(foreign)) {
                                writer.report(TagIssue.FOREIGN);
                            } else if (!outcome.equals(empty) && !outcome.equals(readOnly)) {
                                WarningLog.noBranchMatched();
                                return null;
                            }
                        } else {
                            outcome = null;
                        }
                        // A read-only outcome sets the flag that disables this task, and an empty
                        // outcome shows a long toast from a string resource. Legacy and foreign
                        // outcomes are reported only to the writer.
                        if (Checks.areEqual(outcome, readOnly)) readOnlyShown.setValue(Boolean.TRUE);
                        else if (Checks.areEqual(outcome, empty)) {
                            Toast.makeText((Context) arg4, 2131755522, 1).show();
                        }
                    }
                    return unit;
                }
        }
    }
}
