package unnamed;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

@HiltViewModel
public final class NfcWriteViewModel extends ScopedViewModel {

    public final UrlPolicy reader;
    public final UrlPolicy writer;
    public final StateStore uiState;
    public final ReadOnlyState state;
    public final EventChannel eventChannel;
    public final EventFlow events;

    @Inject
    public NfcWriteViewModel(UrlPolicy reader, UrlPolicy writer) {
        this.reader = reader;
        this.writer = writer;
        StateStore store = Bools.newState(new SettingsScreenState(true, new AppSettings(false, false, false, false, false, null, false, false, null, null, null, 16383), null));
        this.uiState = store;
        this.state = StateFlows.readOnly(store);
        this.eventChannel = Collections2.newChannel(-2, 6, null);
        this.events = new EventFlow(eventChannel);

        // This launches the same block as ReloadRequested, so construction also performs the
        // initial load.
        Coroutines.launch(ViewModels.scopeOf(this), null, new TaskLambda(this, null, (byte) 27), 3);
    }

    public final void onEvent(SettingsEvent event) {
        Object value;
        StateStore store = this.uiState;
        boolean isSettingsChange = event instanceof SettingsChanged;
        if(isSettingsChange) {
            // The loop reads, copies and calls compareAndSet, retrying until no other update lands
            // between the read and the write. Each pass builds its copy from the value just read,
            // so concurrent changes are not lost.
            do {
                value = store.getValue();
            } while(!store.compareAndSet(value, SettingsScreenState.copy((SettingsScreenState) value, ((SettingsChanged) event).settings, null, 5)));
            return;
        }
        if(event.equals(SettingsReset.INSTANCE)) {
            SettingsScreenState current;
            AppSettings settings;
            // Only the retained options survive a reset
            do {
                value = store.getValue();
                current = (SettingsScreenState) value;
                settings = current.settings;
            } while(!store.compareAndSet(value, SettingsScreenState.copy(current, new AppSettings(false, false, false, false, false, null, settings.helpShown, settings.lockSuggestionDismissed, null, settings.knockHistoryRetention, null, 14143), null, 5)));
            return;
        }
        if(event.equals(SaveRequested.INSTANCE)) {
            Coroutines.launch(ViewModels.scopeOf(this), null, new ActionBlock(this, null, (byte) 2), 3);
            return;
        }
        if(event.equals(ClearRequested.INSTANCE)) {
            // The copy is rebuilt from the freshly read value on every retry.
            do {
                value = store.getValue();
            } while(!store.compareAndSet(value, SettingsScreenState.copy((SettingsScreenState) value, null, null, 3)));
            return;
        }
        if(event.equals(ReloadRequested.INSTANCE)) {
            Coroutines.launch(ViewModels.scopeOf(this), null, new TaskLambda(this, null, (byte) 27), 3);
        } else {
            // Event types with no branch here are logged, not thrown.
            WarningLog.noMatchingBranch();
        }
    }
}
