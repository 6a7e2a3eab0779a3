/*
 * Packs many small two-argument callbacks into one class. The kind byte picks a branch of invoke,
 * and payload is the object that branch casts and works on. The branches render composables, check
 * a DNS reply against its query, parse STUN responses, pass change sets on to caches, subscribers
 * and a broadcaster, check which coroutine a flow emission comes from, search characters and align
 * packed offsets. Each kind expects its own argument types, and a wrong type fails with
 * ClassCastException. Any kind not listed falls through to the default offset branch.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.textclassifier.TextClassification;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class LambdaDispatcher implements TwoArgFunction {
    /**
     * Picks the branch in invoke. Values 0 to 19 have their own cases, and every other value runs
     * the default case.
     */
    public final byte kind;
    public final Object payload;

    public LambdaDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.payload = obj;
    }

    /**
     * The int argument is not stored; only payload and kind are kept.
     */
    public LambdaDispatcher(Object obj, int i, byte kind) {
        this.kind = kind;
        this.payload = obj;
    }

    /**
     * Always uses kind 3 and keeps only the query message. The resolver argument is not stored.
     */
    public LambdaDispatcher(DnsIpResolver dnsIpResolver, DnsMessage dnsMessage) {
        this.kind = (byte) 3;
        this.payload = dnsMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TextNode textNode = (TextNode) this.payload;
                UiComposer composer = (UiComposer) obj;
                int intValue = (Integer) obj2;
                // obj2 holds the changed flags. Bit 0 and whether the low two bits differ from 2
                // go to shouldExecute. For example, 3 gives (1, true) and 2 gives (0, false). When
                // it returns false, the group is skipped and nothing is rendered.
                if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return VoidResult.INSTANCE;
                }
                TextComposable.render(textNode.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                return VoidResult.INSTANCE;
            case 1:
                LinkNode linkNode = (LinkNode) this.payload;
                UiComposer composer2 = (UiComposer) obj;
                int intValue2 = (Integer) obj2;
                if (!composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.skipToGroupEnd();
                    return VoidResult.INSTANCE;
                }
                TextComposable.render(linkNode.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                return VoidResult.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                ((ClickHandler) this.payload).render(IntArgs.updateChangedFlags(1), (UiComposer) obj);
                return VoidResult.INSTANCE;
            case 3:
                DnsMessage dnsMessage = (DnsMessage) this.payload;
                // obj is the receive buffer and obj2 the number of bytes received. Only that
                // prefix is parsed, so a 512-byte buffer holding a 40-byte reply becomes a 40-byte
                // copy.
                byte[] bArr = (byte[]) obj;
                int length3 = (Integer) obj2;
                bArr.getClass();
                byte[] copyOf = Arrays.copyOf(bArr, length3);
                DnsMessage dnsMessage2;
                try {
                    dnsMessage2 = new DnsMessage(copyOf);
                } catch (IOException e) {
                    // A reply that cannot be parsed gives null, the same result as a reply that
                    // does not match.
                    return null;
                }
                List list = dnsMessage.sections[0];
                // Takes the first record of sections[0], the question section, or null when that
                // section is missing or empty.
                DnsRecord dnsRecord2 = (list == null || list.isEmpty()) ? null : (DnsRecord) list.get(0);
                List list2 = dnsMessage2.sections[0];
                DnsRecord dnsRecord3 = (list2 == null || list2.isEmpty()) ? null : (DnsRecord) list2.get(0);
                // The check below reads the query's first question without a null test, so the
                // query must carry one. A reply with no question fails at dnsRecord3 != null. The
                // reply's flag 0 must also be set.
                DnsHeader dnsHeader = dnsMessage2.header;
                // the reply must match the query's id and its first question
                if (dnsHeader.id == dnsMessage.header.id && dnsHeader.getFlag(0) && dnsRecord3 != null && EqualityUtil.areEqual(dnsRecord3.name, dnsRecord2.name) && dnsRecord3.type == dnsRecord2.type && dnsRecord3.recordClass == dnsRecord2.recordClass) {
                    return dnsMessage2;
                }
                return null;
            case 4:
                ImageNode imageNode = (ImageNode) this.payload;
                UiComposer composer3 = (UiComposer) obj;
                int intValue3 = (Integer) obj2;
                if (!composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composer3.skipToGroupEnd();
                    return VoidResult.INSTANCE;
                }
                ImageComposable.renderPrimary(imageNode.primary, null, false, null, null, null, null, ImageLambdas.PRIMARY, composer3, 805306368, 510);
                ImageComposable.renderSecondary(imageNode.secondary, null, false, null, null, null, null, null, ImageLambdas.SECONDARY, composer3, 805306368, 510);
                return VoidResult.INSTANCE;
            case 5:
                // obj is the set of changed objects and token is not used. Under the cache lock,
                // matching changes are added to pendingChanges and the next resumable is taken. It
                // is resumed only after the lock is released.
                EntryCache entryCache = (EntryCache) this.payload;
                Set set = (Set) obj;
                Token token = (Token) obj2;
                Resumable resumable = null;
                synchronized (entryCache.lock) {
                    // Changes are recorded only when the state is Idle or later in StateEnum
                    // order; in earlier states they are dropped.
                    if (((StateEnum) entryCache.state.getValue()).compareTo(StateEnum.Idle) >= 0) {
                        SwissSet swissSet = entryCache.pendingChanges;
                        // A SwissSetWrapper is scanned through its backing arrays instead of its
                        // iterator. Both paths apply the same KeyedValue filter.
                        if (set instanceof SwissSetWrapper) {
                            SwissSet wrappedSet = ((SwissSetWrapper) set).set;
                            Object[] elements = wrappedSet.elements;
                            long[] jArr = wrappedSet.metadata;
                            // Metadata words 0 through jArr.length - 2 are scanned; the final word
                            // is never read.
                            int length = jArr.length - 2;
                            if (length >= 0) {
                                int i2 = 0;
                                // walk the occupied slots of the open-addressing table, eight per metadata word
                                while (true) {
                                    long j = jArr[i2];
                                    if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                        // i3 is 8 for every word before the last one scanned and 7
                                        // for that last word. For example, with length 3, words 0
                                        // to 2 give 8 bytes each and word 3 gives 7. The check at
                                        // the end of the word then stops the scan.
                                        int i3 = 8 - ((~(i2 - length)) >>> 31);
                                        for (int i4 = 0; i4 < i3; i4++) {
                                            // Each byte of the word is one slot's control byte,
                                            // read from the lowest byte up. A value below 128
                                            // marks a slot whose element is at index i2 * 8 + i4.
                                            if ((255 & j) < 128) {
                                                Object obj3 = elements[(i2 << 3) + i4];
                                                // A KeyedValue is added only when it has flag 1; an
                                                // element of any other type is always added.
                                                if (obj3 instanceof KeyedValue) {
                                                    if (((KeyedValue) obj3).hasFlag(1)) {
                                                        swissSet.add(obj3);
                                                    }
                                                } else {
                                                    swissSet.add(obj3);
                                                }
                                            }
                                            j >>= 8;
                                        }
                                        if (i3 != 8) {
                                            break;
                                        }
                                    }
                                    if (i2 == length) {
                                        break;
                                    }
                                    i2++;
                                }
                            }
                        } else {
                            Iterator it = set.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                if (next instanceof KeyedValue) {
                                    if (((KeyedValue) next).hasFlag(1)) {
                                        swissSet.add(next);
                                    }
                                } else {
                                    swissSet.add(next);
                                }
                            }
                        }
                        // The resumable is taken while the lock is held and resumed after it is
                        // released, so resume runs without holding entryCache.lock.
                        resumable = (Resumable) entryCache.nextResumable();
                    }
                }
                if (resumable != null) {
                    resumable.resume(VoidResult.INSTANCE);
                }
                return VoidResult.INSTANCE;
            case 6:
                // A fold step over context elements, with obj as the running count and obj2 as the
                // element. A non-job element adds one only when it is the same instance
                // collectContext holds for its key, so a count of 2 becomes 3. Otherwise the
                // result is Integer.MIN_VALUE.
                ParentJobHolder parentJobHolder = (ParentJobHolder) this.payload;
                int intValue4 = (Integer) obj;
                ContextElement contextElement = (ContextElement) obj2;
                ContextKey key = contextElement.getKey();
                ContextElement element = parentJobHolder.collectContext.get(key);
                if (key != ContextKeys.JOB_KEY) {
                    return contextElement != element ? Integer.MIN_VALUE : Integer.valueOf(intValue4 + 1);
                }
                JobNode job = (JobNode) element;
                JobNode job2 = (JobNode) contextElement;
                JobNode emitter = null;
                // Climbs from the emitting job through ChildJob parents. It stops at the
                // collector's job, at the first job that is not a ChildJob, or at null.
                while (job2 != null) {
                    if (job2 == job || !(job2 instanceof ChildJob)) {
                        emitter = job2;
                        break;
                    }
                    ChildJob childJob = (ChildJob) job2;
                    // The parent link is read with a volatile Unsafe load at ParentField.OFFSET.
                    JobParent jobParent = (JobParent) UnsafeAccess.UNSAFE.getObjectVolatile(childJob, ParentField.OFFSET);
                    job2 = jobParent != null ? jobParent.getParent() : null;
                }
                // The walk must end at the collector's own job. Ending at any other job, or at
                // null while the collector has a job, throws.
                if (emitter != job) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emitter + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // The count goes up by one when the collector has a job. When both jobs are null,
                // it is returned unchanged.
                return Integer.valueOf(job == null ? intValue4 : intValue4 + 1);
            case 7:
                ((Integer) obj2).getClass();
                ((ComposableSlot) this.payload).render(IntArgs.updateChangedFlags(7), (UiComposer) obj);
                return VoidResult.INSTANCE;
            case 8:
                ValueHolder valueHolder = (ValueHolder) this.payload;
                // Consumes the change event, then copies the source's current value into the
                // holder.
                ChangeEvent changeEvent = (ChangeEvent) obj;
                ValueSource valueSource = (ValueSource) obj2;
                changeEvent.consume();
                valueHolder.value = valueSource.getValue();
                return VoidResult.INSTANCE;
            case 9:
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) this.payload;
                // obj is the changed set. The signal channel is chosen when any observed element
                // is in the set, or when any key is in it if observed is null. The offer happens
                // after the lock is released.
                Set set2 = (Set) obj;
                Token token3 = (Token) obj2;
                SignalChannel channel = null;
                synchronized (subscriptionHolder.lock) {
                    SwissSet observed = subscriptionHolder.observed;
                    if (observed == null) {
                        if (CollectionHelpers.containsAny((Iterable) set2, subscriptionHolder.keys)) {
                            channel = subscriptionHolder.signal;
                        }
                    } else {
                        long[] jArr2 = observed.metadata;
                        int length2 = jArr2.length - 2;
                        if (length2 >= 0) {
                            int i5 = 0;
                            scan:
                            while (true) {
                                long j2 = jArr2[i5];
                                if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                    int i6 = 8 - ((~(i5 - length2)) >>> 31);
                                    for (int i7 = 0; i7 < i6; i7++) {
                                        // The labeled break stops at the first match, so each call
                                        // offers to the channel at most once.
                                        if ((255 & j2) < 128 && set2.contains(observed.elements[(i5 << 3) + i7])) {
                                            channel = subscriptionHolder.signal;
                                            break scan;
                                        }
                                        j2 >>= 8;
                                    }
                                    if (i6 != 8) {
                                        break;
                                    }
                                }
                                if (i5 == length2) {
                                    break;
                                }
                                i5++;
                            }
                        }
                    }
                }
                if (channel != null) {
                    channel.offer(VoidResult.INSTANCE);
                }
                return VoidResult.INSTANCE;
            case 10:
                NotificationBroadcaster notificationBroadcaster = (NotificationBroadcaster) this.payload;
                Set set3 = (Set) obj;
                Token token2 = (Token) obj2;
                // pending holds null, one Set, or a List of Sets. For example, null becomes set3,
                // Set A becomes [A, set3], and List [A, B] becomes [A, B, set3].
                AtomicReference atomicReference = notificationBroadcaster.pending;
                retry:
                while (true) {
                    Object obj5 = atomicReference.get();
                    Collection collection;
                    if (obj5 == null) {
                        collection = set3;
                    } else if (obj5 instanceof Set) {
                        collection = CollectionFactory.listOf(new Set[]{(Set) obj5, set3});
                    } else {
                        if (!(obj5 instanceof List)) {
                            // Any other type is reported, then Diagnostics.fail runs, and null is
                            // returned if it returns.
                            ErrorReporter.report("Unexpected notification");
                            Diagnostics.fail();
                            return null;
                        }
                        collection = CollectionHelpers.plus((Collection) obj5, CollectionFactory.listOfSingle(set3));
                    }
                    // If the compareAndSet fails while the reference still holds obj5, the same
                    // swap is tried again. If another thread changed it, the loop restarts and
                    // rebuilds from the new value.
                    while (!atomicReference.compareAndSet(obj5, collection)) {
                        if (atomicReference.get() != obj5) {
                            continue retry;
                        }
                    }
                    // Only when shouldSchedule returns true is a CallCanceller task of kind 29
                    // posted to the broadcaster's executor.
                    if (notificationBroadcaster.shouldSchedule()) {
                        notificationBroadcaster.executor.execute(new CallCanceller(notificationBroadcaster, (byte) 29));
                    }
                    return VoidResult.INSTANCE;
                }
            case 11:
                // Looks for the first character from the payload array at or after startIndex. A
                // hit returns (index, 1); none returns null. For example, payload {',', ';'},
                // "a;b" and start 0 give (1, 1).
                char[] cArr = (char[]) this.payload;
                CharSequence charSequence = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                charSequence.getClass();
                int index = StringHelpers.indexOfAny(charSequence, cArr, startIndex, false);
                if (index >= 0) {
                    return new IntPair(Integer.valueOf(index), 1);
                }
                return null;
            case 12:
                // payload is the request's transaction id, obj the received bytes and obj2 their
                // length. The response is tried as an error response first and as a success
                // response only when that yields nothing.
                byte[] bArr2 = (byte[]) this.payload;
                byte[] bArr3 = (byte[]) obj;
                int messageLength = (Integer) obj2;
                bArr3.getClass();
                // 273: binding error response
                LinkedHashMap errorAttributes = BaseCodec.parseChunks(bArr3, messageLength, bArr2, 273);
                String str;
                if (errorAttributes == null) {
                    str = null;
                } else {
                    // Attribute 9 is the STUN ERROR-CODE. The code is the low three bits of byte 2
                    // times 100 plus byte 3, so bytes 0, 0, 4, 1 give 401. The reason text follows
                    // from byte 4, and a value shorter than 4 bytes keeps "unknown error".
                    byte[] bArr4 = (byte[]) errorAttributes.get(9);
                    String str3 = "unknown error";
                    if (bArr4 != null) {
                        byte[] bArr5 = bArr4.length >= 4 ? bArr4 : null;
                        if (bArr5 != null) {
                            str3 = StringHelpers.trim(((bArr5[2] & 7) * 100) + (bArr5[3] & 255) + " " + StringHelpers.trim(new String(ByteArrays.copyOfRange(bArr5, 4, bArr5.length), TextCharsets.DEFAULT)).toString()).toString();
                        }
                    }
                    str = str3;
                }
                if (str != null) {
                    WarningLog.warn("STUN error ".concat(str));
                    return null;
                }
                // 257: binding success response
                LinkedHashMap addressAttributes = BaseCodec.parseChunks(bArr3, messageLength, bArr2, 257);
                if (addressAttributes == null) {
                    return null;
                }
                // magic cookie followed by the transaction id, used to decode the XOR-mapped address
                byte[] array = ByteBuffer.allocate(16).putInt(554869826).put(bArr2).array();
                array.getClass();
                // Attribute 32 is XOR-MAPPED-ADDRESS, decoded with the cookie and id as key. If it
                // is missing or cannot be decoded, attribute 1, MAPPED-ADDRESS, is decoded with a
                // null key.
                byte[] bArr6 = (byte[]) addressAttributes.get(32);
                if (bArr6 != null) {
                    InetAddress address = BaseCodec.decodeXorAddress(bArr6, array);
                    if (address != null) {
                        return address;
                    }
                }
                byte[] bArr7 = (byte[]) addressAttributes.get(1);
                if (bArr7 != null) {
                    return BaseCodec.decodeXorAddress(bArr7, null);
                }
                return null;
            case 13:
                // Reads the label inside a replace group. String.valueOf turns a null label into
                // the text "null", while the RemoteAction branch calls toString on the title
                // directly.
                CharSequence label = ((TextClassification) this.payload).getLabel();
                ((Integer) obj2).intValue();
                UiComposer composer4 = (UiComposer) obj;
                composer4.startReplaceGroup(950061013);
                Object valueOf = String.valueOf(label);
                composer4.endGroup(false);
                return valueOf;
            case 14:
                CharSequence title = ((RemoteAction) this.payload).getTitle();
                ((Integer) obj2).intValue();
                UiComposer composer5 = (UiComposer) obj;
                composer5.startReplaceGroup(-1376593684);
                Object charSequence2 = title.toString();
                composer5.endGroup(false);
                return charSequence2;
            case 15:
                ((Integer) obj2).getClass();
                ((ActionHandler) this.payload).render(IntArgs.updateChangedFlags(1), (UiComposer) obj);
                return VoidResult.INSTANCE;
            case 16:
                ((Integer) obj2).getClass();
                ButtonComposable.render((ButtonNode) this.payload, (UiComposer) obj, IntArgs.updateChangedFlags(1));
                return VoidResult.INSTANCE;
            case 17:
                // Combines the two boolean arguments into one BoolPair and emits it.
                StateHolder booleanSink = (StateHolder) this.payload;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                booleanSink.emit(new BoolPair(booleanValue, booleanValue2));
                return VoidResult.INSTANCE;
            case 18:
                OffsetXFunction offsetXFunction = (OffsetXFunction) this.payload;
                // Only the high 32 bits of the packed input are aligned. The result is shifted
                // back into the high half, with the low half zero.
                long j3 = ((PackedInput) obj).packed;
                OffsetContext offsetContext = (OffsetContext) obj2;
                return new PackedOffset((long) offsetXFunction.align(0, (int) (j3 >> 32), offsetContext) << 32);
            case 19:
                OffsetYFunction offsetYFunction = (OffsetYFunction) this.payload;
                long j4 = ((PackedInput) obj).packed;
                OffsetContext offsetContext2 = (OffsetContext) obj2;
                // Only the low 32 bits are aligned. The mask keeps a negative result from filling
                // the high half, so -1 becomes 0x00000000FFFFFFFF.
                long j5 = offsetYFunction.align(0, (int) (j4 & 4294967295L)) & 4294967295L;
                return new PackedOffset(j5);
            default:
                // Any other kind passes the whole packed value to the offset function unchanged.
                OffsetFunction offsetFunction = (OffsetFunction) this.payload;
                long j7 = ((PackedInput) obj).packed;
                OffsetContext offsetContext3 = (OffsetContext) obj2;
                long offset = offsetFunction.align(0L, j7, offsetContext3);
                return new PackedOffset(offset);
        }
    }
}
