/*
 * Packs many small callbacks into one UnaryFunction. kind picks the behaviour, first and second
 * hold the values captured for it, and p1 is the argument of the call. The behaviours include
 * accessibility-state observation on resume, drawing wrappers, disposable registrations, semantics
 * labels, item building for a configuration screen, activity and scan result handling, grid line
 * measuring, and SQLite inserts into the configs and knock_log tables. Most kinds return Unit.
 * Some return a disposable, a Boolean, a row id, a key id or a list, and a few return null on an
 * unexpected state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.journeyapps.barcodescanner.ScanIntentResult;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class SwitchLambda implements UnaryFunction {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * first and second are cast to the types a kind needs only when invoke runs, so a mismatch
     * shows up as a ClassCastException at call time.
     */
    public SwitchLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // completion handler; the Throwable argument is not used
                ((StateHolder) this.first).update((PendingCall) this.second);
                return UnitValue.INSTANCE;
            case 1: {
                AccessibilityStateObserver observer = (AccessibilityStateObserver) this.first;
                AccessibilityManager accessibilityManager = (AccessibilityManager) this.second;
                // Only ON_RESUME acts. Each state is seeded from the manager's current value
                // before its listener is added, so it is correct even if no change event follows.
                // Other events return Unit with no effect.
                if (((Lifecycle.Event) p1) == Lifecycle.Event.ON_RESUME) {
                    boolean isEnabled = accessibilityManager.isEnabled();
                    observer.enabled.setValue(isEnabled);
                    accessibilityManager.addAccessibilityStateChangeListener(observer);
                    TouchExplorationObserver touchObserver = observer.touchExploration;
                    // The touch-exploration and services observers are optional, and a null one is
                    // skipped.
                    if (touchObserver != null) {
                        boolean isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
                        touchObserver.enabled.setValue(isTouchExplorationEnabled);
                        accessibilityManager.addTouchExplorationStateChangeListener(touchObserver);
                    }
                    // Services state is read and observed only on API level 33 and above.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ServicesStateObserver servicesObserver = observer.servicesState;
                        if (servicesObserver != null) {
                            boolean serviceEnabled = AccessibilityStateObserver.isServiceEnabled(accessibilityManager);
                            servicesObserver.enabledState.setValue(serviceEnabled);
                            boolean serviceActive = AccessibilityStateObserver.isServiceActive(accessibilityManager);
                            servicesObserver.activeState.setValue(serviceActive);
                            AccessibilityCompat.addServicesStateListener(accessibilityManager, ListenerAdapter.wrap(servicesObserver));
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 2:
                // Returns a Boolean that is true when AddressFilters.matches finds no match for
                // the address under the captured routing and list.
                return !AddressFilters.matches((VpnRouting) this.first, (InetAddress) p1, (List) this.second);
            case 3:
                return new ObserverDisposable((EffectOwner) this.first, new IndexedAction(this.second, (byte) 1));
            case 4: {
                PopupLayout popup = (PopupLayout) this.first;
                // The provider is set before updatePosition so that the recomputed position uses
                // it.
                popup.setPositionProvider((PopupPositioner) this.second);
                popup.updatePosition();
                return new EmptyDisposable((byte) 0);
            }
            case 5:
                // When p1 is false, the context is passed to Results.onRefused. The captured scope
                // is invoked in both cases, after that call.
                if (!((Boolean) p1).booleanValue()) {
                    Results.onRefused((Context) this.first);
                }
                ((ComposeScope) this.second).invoke();
                return UnitValue.INSTANCE;
            case 6: {
                ScrollRequestNode requestNode = (ScrollRequestNode) this.first;
                ScrollRequest request = (ScrollRequest) this.second;
                // Cancels and clears any pending request, then completes and clears the request's
                // completion. Because both are cleared, a repeat call finds nothing left to cancel
                // or complete.
                RequestHandle pending = requestNode.pendingRequest;
                if (pending != null) {
                    pending.cancel();
                }
                requestNode.pendingRequest = null;
                Completion completion = request.completion;
                if (completion != null) {
                    completion.complete(UnitValue.INSTANCE);
                }
                request.completion = null;
                return UnitValue.INSTANCE;
            }
            case 7: {
                ListenerHost host = (ListenerHost) this.first;
                ListenerEntry entry = (ListenerEntry) this.second;
                ListenerList listeners = host.listeners;
                // With a listener list, the callback is added directly. Otherwise the entry's
                // source is wrapped in an observer entry, which is registered on the source and on
                // the fallback's current listener list. If neither is present, the state is logged
                // as unreachable and null is returned.
                if (listeners != null) {
                    ListenerList.add(listeners, entry.callback);
                } else {
                    FallbackOwner fallback = host.fallback;
                    if (fallback == null) {
                        ErrorLog.failState("Unreachable");
                        return null;
                    }
                    EventSource source = entry.source;
                    ObserverCallback observerCallback = new ObserverCallback(source, null);
                    ObserverEntry observerEntry = new ObserverEntry(source, observerCallback);
                    source.observers.add(observerEntry);
                    ListenerList.add(fallback.current().listeners, observerEntry);
                }
                return new RemovalDisposable(host, entry, (byte) 0);
            }
            case 8:
                // Places the captured child at the offset read from the box at call time.
                PlacementContext.place((PlacementContext) p1, (ChildLayout) this.first, ((OffsetBox) this.second).offset);
                return UnitValue.INSTANCE;
            case 9: {
                ShapeOutline outline = (ShapeOutline) this.first;
                StrokeStyle strokeStyle = (StrokeStyle) this.second;
                DrawContext drawContext = (DrawContext) p1;
                // Content is drawn first, so the shape stroke is painted over it.
                drawContext.drawContent();
                DrawHelpers.drawShape(drawContext, outline, strokeStyle, 0.0f, null, 60);
                return UnitValue.INSTANCE;
            }
            case 10: {
                ShapeHolder shapeHolder = (ShapeHolder) this.first;
                StrokeStyle strokeStyle = (StrokeStyle) this.second;
                DrawContext drawContext = (DrawContext) p1;
                drawContext.drawContent();
                // Unlike kind 9, the outline is read from the holder at each draw, so a replaced
                // outline is picked up.
                DrawHelpers.drawShape(drawContext, shapeHolder.outline, strokeStyle, 0.0f, null, 60);
                return UnitValue.INSTANCE;
            }
            case 11:
                ((PendingTracker) this.first).pending.remove((PendingItem) this.second);
                return UnitValue.INSTANCE;
            case 12: {
                String label = (String) this.first;
                String hint = (String) this.second;
                SemanticsReceiver receiver = (SemanticsReceiver) p1;
                SemanticsHelpers.setLabel(receiver, label);
                // The label is always set; a hint is added only when one was captured.
                if (hint != null) {
                    SemanticsHelpers.setHint(receiver, hint);
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                SQLiteConnection _connection = (SQLiteConnection) p1;
                ConfigDao __db = (ConfigDao) this.first;
                InsertAdapter _helper = __db.insertAdapter;
                ConfigEntity value = (ConfigEntity) this.second;
                // A null entity writes nothing. nullif binds an id of 0 as NULL, so such an entity
                // is not stored under id 0. OR REPLACE overwrites any existing row that collides
                // on a key or unique column.
                if (value != null) {
                    String _stmtSQL = "INSERT OR REPLACE INTO `configs` (`id`,`NICK_NAME`,`ACCESS_IP`,`PORTS`,`SERVER_IP`,`SERVER_PORT`,`SERVER_TIMEOUT`,`KEY`,`KEY_BASE64`,`HMAC`,`NAT_IP`,`NAT_PORT`,`SERVER_CMD`,`HMAC_BASE64`,`SSH_CMD`,`LEGACY`,`PROTOCOL`,`DIGEST_TYPE`,`HMAC_TYPE`,`KEEP_OPEN`,`GPG_SIG`,`GPG_KEY`,`USE_GPG`,`KNOCK_SEQUENCE`,`KNOCK_DELAY`,`WAKE_ON_LAN`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    SQLiteStatement _stmt = _connection.prepare(_stmtSQL);
                    try {
                        _helper.bind(_stmt, value);
                        _stmt.step();
                    } catch (Throwable th) {
                        AutoCloseables.closeFinally(_stmt, th);
                        throw th;
                    }
                    AutoCloseables.closeFinally(_stmt, null);
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                SQLiteConnection _connection2 = (SQLiteConnection) p1;
                ConfigDao __db2 = (ConfigDao) this.first;
                InsertAdapter _helper2 = __db2.insertAdapter;
                List value2 = (List) this.second;
                if (value2 != null) {
                    String _stmtSQL2 = "INSERT OR REPLACE INTO `configs` (`id`,`NICK_NAME`,`ACCESS_IP`,`PORTS`,`SERVER_IP`,`SERVER_PORT`,`SERVER_TIMEOUT`,`KEY`,`KEY_BASE64`,`HMAC`,`NAT_IP`,`NAT_PORT`,`SERVER_CMD`,`HMAC_BASE64`,`SSH_CMD`,`LEGACY`,`PROTOCOL`,`DIGEST_TYPE`,`HMAC_TYPE`,`KEEP_OPEN`,`GPG_SIG`,`GPG_KEY`,`USE_GPG`,`KNOCK_SEQUENCE`,`KNOCK_DELAY`,`WAKE_ON_LAN`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    SQLiteStatement _stmt2 = _connection2.prepare(_stmtSQL2);
                    try {
                        // One prepared statement serves the whole list. Each non-null entity is
                        // bound and stepped, then the statement is reset so it can be bound again.
                        // Null entities are skipped, and the statement is closed once, after the
                        // loop or on the first failure.
                        for (Object obj : value2) {
                            if (obj != null) {
                                _helper2.bind(_stmt2, obj);
                                _stmt2.step();
                                _stmt2.reset();
                            }
                        }
                    } catch (Throwable th2) {
                        AutoCloseables.closeFinally(_stmt2, th2);
                        throw th2;
                    }
                    AutoCloseables.closeFinally(_stmt2, null);
                }
                return UnitValue.INSTANCE;
            }
            case 15: {
                KnockState uiState = (KnockState) this.first;
                UnaryFunction callback = (UnaryFunction) this.second;
                ListBuilder builder = (ListBuilder) p1;
                // Builds the screen's items in this order: section 0 always. WAKE_ON_LAN adds only
                // section 1. Any other type adds toggle sections 0 and 1, then sections 2 and 3
                // unless it is PORT_KNOCK, then section 4. A PORT_KNOCK profile therefore yields
                // four items, and other non-wake types yield six.
                ConfigSection block = new ConfigSection(uiState, callback, (byte) 0);
                ListBuilder.addItem(builder, new ComposableBlock(-1264874988, true, block));
                ProfileType type = uiState.profile.kind;
                if (type == ProfileType.WAKE_ON_LAN) {
                    ConfigSection block2 = new ConfigSection(uiState, callback, (byte) 1);
                    ListBuilder.addItem(builder, new ComposableBlock(-926821735, true, block2));
                } else {
                    boolean isPortKnock = type == ProfileType.PORT_KNOCK;
                    ConfigToggleSection block3 = new ConfigToggleSection(uiState, isPortKnock, callback, (byte) 0);
                    ListBuilder.addItem(builder, new ComposableBlock(-2027459523, true, block3));
                    ConfigToggleSection block4 = new ConfigToggleSection(uiState, isPortKnock, callback, (byte) 1);
                    ListBuilder.addItem(builder, new ComposableBlock(932134044, true, block4));
                    if (!isPortKnock) {
                        ConfigSection block5 = new ConfigSection(uiState, callback, (byte) 2);
                        ListBuilder.addItem(builder, new ComposableBlock(719169410, true, block5));
                        ConfigSection block6 = new ConfigSection(uiState, callback, (byte) 3);
                        ListBuilder.addItem(builder, new ComposableBlock(1671599147, true, block6));
                    }
                    ConfigSection block7 = new ConfigSection(uiState, callback, (byte) 4);
                    ListBuilder.addItem(builder, new ComposableBlock(-403239685, true, block7));
                }
                return UnitValue.INSTANCE;
            }
            case 16: {
                BinaryFunction callback = (BinaryFunction) this.first;
                String str = (String) this.second;
                String input = (String) p1;
                // Forwards the captured string as the first argument and p1 as the second.
                callback.invoke(str, input);
                return UnitValue.INSTANCE;
            }
            case 17:
                ((UnaryFunction) this.first).invoke((String) p1);
                ((ComposeScope) this.second).invoke();
                return UnitValue.INSTANCE;
            case 18: {
                UnaryFunction onSelect = (UnaryFunction) this.first;
                MutableValue expanded = (MutableValue) this.second;
                ProfileType selected = (ProfileType) p1;
                // The expanded state is set to false before the selection callback runs.
                expanded.setValue(Boolean.FALSE);
                onSelect.invoke(selected);
                return UnitValue.INSTANCE;
            }
            case 19: {
                LayoutPreferencesState layoutPreferencesState = (LayoutPreferencesState) this.first;
                StrokeStyle strokeStyle = (StrokeStyle) this.second;
                DrawContext drawBehind = (DrawContext) p1;
                drawBehind.drawContent();
                // The rectangle is drawn over the content when either showBorder or
                // showFocusBorder is true.
                if (((Boolean) layoutPreferencesState.showBorder.getValue()).booleanValue() || ((Boolean) layoutPreferencesState.showFocusBorder.getValue()).booleanValue()) {
                    DrawHelpers.drawRect(drawBehind, strokeStyle, 0L, 0L, 0.0f, null, 126);
                }
                return UnitValue.INSTANCE;
            }
            case 20:
                return new TaggedDisposable(new ViewCallbackBinding((View) this.first, (ComposeScope) this.second), (byte) 6);
            case 21:
                // completion handler; the Throwable argument is not used
                ((StateHolder) this.first).update((Registration) this.second);
                return UnitValue.INSTANCE;
            case 22: {
                Intent intent = (Intent) p1;
                PendingSession mode2 = (PendingSession) this.second;
                // Ordinal 0 takes the first id of the key_ids long array, which is absent when the
                // array is missing or empty. Ordinal 1 reads sign_key_id and treats 0 as absent.
                // Any other ordinal logs and returns null. Example: key_ids of [42, 7] yields a
                // GpgKeyId of 42.
                int ordinal = mode2.ordinal();
                Long l = null;
                if (ordinal == 0) {
                    long[] longArrayExtra = intent.getLongArrayExtra("key_ids");
                    if (longArrayExtra != null) {
                        if (!(longArrayExtra.length == 0)) {
                            l = Long.valueOf(longArrayExtra[0]);
                        }
                    }
                } else if (ordinal != 1) {
                    WarningLog.noBranch();
                    return null;
                } else {
                    long longExtra = intent.getLongExtra("sign_key_id", 0L);
                    if (longExtra != 0L) {
                        l = Long.valueOf(longExtra);
                    }
                }
                if (l != null) {
                    return new GpgKeyId(l.longValue());
                }
                return null;
            }
            case 23:
                ((CallbackHost) this.first).handler.removeCallbacks((PendingRunnable) this.second);
                return UnitValue.INSTANCE;
            case 24: {
                FocusRegistry registry = (FocusRegistry) this.first;
                FocusTarget target = (FocusTarget) this.second;
                // Registers the target and marks the registry active before returning a disposable
                // built from both.
                registry.targets.register(target);
                registry.active.setValue(Boolean.TRUE);
                return new RemovalDisposable(registry, target, (byte) 2);
            }
            case 25: {
                SQLiteConnection __connection = (SQLiteConnection) p1;
                KnockLogDao __db3 = (KnockLogDao) this.first;
                InsertAdapter _helper3 = __db3.insertAdapter;
                KnockJournalEntry entity = (KnockJournalEntry) this.second;
                // OR ABORT fails the statement on a constraint conflict instead of replacing a
                // row. The id goes through nullif as in the configs inserts.
                SQLiteStatement _stmt3 = __connection.prepare("INSERT OR ABORT INTO `knock_log` (`id`,`TIMESTAMP`,`NICK_NAME`,`PROTOCOL`,`SOURCE_IP`,`SOURCE_IP_METHOD`,`SOURCE_IP_METHOD_DETAIL`,`RESULT`,`ERROR_DETAIL`,`KIND`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)");
                try {
                    _helper3.bind(_stmt3, entity);
                    _stmt3.step();
                } catch (Throwable th3) {
                    AutoCloseables.closeFinally(_stmt3, th3);
                    throw th3;
                }
                AutoCloseables.closeFinally(_stmt3, null);
                long rowId;
                // When the insert changed no rows, the result is -1. Otherwise last_insert_rowid
                // is read on the same connection, because SQLite keeps that value per connection.
                // The row id is returned boxed as a Long.
                if (SqlHelpers.getChangesCount(__connection) == 0) {
                    rowId = -1L;
                } else {
                    SQLiteStatement _stmt4 = __connection.prepare("SELECT last_insert_rowid()");
                    try {
                        _stmt4.step();
                        rowId = _stmt4.getLong(0);
                    } catch (Throwable th4) {
                        AutoCloseables.closeFinally(_stmt4, th4);
                        throw th4;
                    }
                    AutoCloseables.closeFinally(_stmt4, null);
                }
                return rowId;
            }
            case 26: {
                ReadableValue onResult = (MutableValue) this.first;
                MutableValue missingPermission = (MutableValue) this.second;
                ScanIntentResult outcome = (ScanIntentResult) p1;
                String contents = outcome.getContents();
                // Scanned text goes to the callback held in the state at call time. Without text,
                // missingPermission is set from the intent's MISSING_CAMERA_PERMISSION extra, or
                // to false when there is no intent.
                if (contents != null) {
                    ((UnaryFunction) onResult.getValue()).invoke(contents);
                } else {
                    Intent intent2 = outcome.getOriginalIntent();
                    missingPermission.setValue(Boolean.valueOf(intent2 != null ? intent2.getBooleanExtra("MISSING_CAMERA_PERMISSION", false) : false));
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                PageTracker pages = (PageTracker) this.first;
                ReadableValue handlerState = (MutableValue) this.second;
                ActivityResult result = (ActivityResult) p1;
                // The handler is read from the state at call time. Success means a result code of
                // -1, Activity.RESULT_OK, and the current page and the result data are passed
                // along.
                ResultHandler handler = (ResultHandler) handlerState.getValue();
                PageIndex selectedPage = new PageIndex(pages.currentPage());
                handler.handle(selectedPage, result.getResultCode() == -1, result.getData());
                return UnitValue.INSTANCE;
            }
            case 28: {
                SpanLayout spanLayout = (SpanLayout) this.first;
                LineMeasurer measurer = (LineMeasurer) this.second;
                // Pairs each item index on the line with its child constraints, with slots
                // accumulating from 0 by each span. Example: firstIndex 5 with spans [2, 1] gives
                // index 5 at slot 0 with span 2, then index 6 at slot 2 with span 1.
                LineSpans line = spanLayout.lineConfiguration((Integer) p1);
                int startIndex = line.firstIndex;
                List spans = (List) line.spans;
                ArrayList arrayList = new ArrayList<>(spans.size());
                int size = spans.size();
                int startSlot = 0;
                for (int i = 0; i < size; i++) {
                    // The int cast keeps the low 32 bits of the packed value as the span.
                    int span = (int) ((ItemSpan) spans.get(i)).packedValue;
                    Integer index = startIndex;
                    long constraints = measurer.childConstraints(startSlot, span);
                    arrayList.add(new ValuePair(index, new ConstraintsValue(constraints)));
                    startIndex++;
                    startSlot += span;
                }
                return arrayList;
            }
            default: {
                LineMeasurer measurer = (LineMeasurer) this.first;
                ItemMeasurer itemMeasurer = (ItemMeasurer) this.second;
                int index2 = ((Integer) p1).intValue();
                SpanLayout spanLayout = measurer.spanLayout;
                int slotCount = spanLayout.slotCount;
                int span = spanLayout.spanOf(index2);
                // Measures the item at index p1 with constraints for its span starting at slot 0,
                // and passes the measurer's own item offset.
                return itemMeasurer.measure(index2, measurer.childConstraints(0, span), 0, span, itemMeasurer.itemOffset);
            }
        }
    }
}
