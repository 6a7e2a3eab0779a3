package unnamed;

import android.content.Intent;

import kotlinx.coroutines.Job;

import java.util.ArrayList;

public final class TagReadViewModel extends ScopedViewModel {

    public final RequestResolver nfcReader;
    public final DiagnosticKnock tagParser;
    public final RequestBuilder tagSource;
    public final PendingIntentRegistry activityLauncher;
    public final String nickname;

    public final StateStore uiState;

    public final ReadOnlyState state;
    public final EventChannel eventChannel;
    public final EventFlow events;
    public SpaConfig scanJob;
    public LaunchRequest pendingRequest;
    public Job activeJob;

    public TagReadViewModel(PreferenceStore preferences, RequestResolver nfcReader, DiagnosticKnock tagParser, RequestBuilder tagSource, PendingIntentRegistry activityLauncher) {
        super();
        preferences.getClass();
        activityLauncher.getClass();
        this.nfcReader = nfcReader;
        this.tagParser = tagParser;
        this.tagSource = tagSource;
        this.activityLauncher = activityLauncher;
        // A missing nickname preference falls back to an empty string, never null.
        String savedNickname = (String) preferences.get("nickname");
        if(savedNickname == null) {
            savedNickname = "";
        }
        this.nickname = savedNickname;
        EntryList phases = DiagnosticPhase.entries;
        // Creates one step per phase, in DiagnosticPhase.entries order. Later updates find steps
        // by phase, not by position.
        ArrayList<DiagnosticStep> initialSteps = new ArrayList<>(Collections2.sizeOrDefault(phases, 10));
        for(DiagnosticPhase phase : (Iterable<DiagnosticPhase>) phases) {
            initialSteps.add(new DiagnosticStep(phase));
        }
        this.uiState = Bools.newState(new DiagnosticState(savedNickname, true, false, false, false, false, false, initialSteps, null));
        this.state = StateFlows.readOnly(this.uiState);
        this.eventChannel = Collections2.newChannel(-2, 6, null);
        this.events = new EventFlow(this.eventChannel);
        Coroutines.launch(ViewModels.scopeOf(this), null, new TaskLambda(this, null, (byte) 9), 3);
    }

    /**
     * Cancels any running job. The pending request is copied rather than dropped, so a later
     * launchSession can still start it.
     */
    public final void cancelPending() {
        Object value;
        Job job = this.activeJob;
        if(job != null) {
            job.cancel(null);
        }
        this.activeJob = null;
        LaunchRequest pending = this.pendingRequest;
        this.pendingRequest = pending != null ? LaunchRequest.copy(pending, LaunchParams.copy(pending.params, null, null, null, 3)) : null;
        StateStore store = this.uiState;
        do {
            value = store.getValue();
        } while(!store.compareAndSet(value, DiagnosticState.copy((DiagnosticState) value, false, false, false, false, false, UiLists.empty(), null, 287)));
    }

    public final void updateSource(DiagnosticError error) {
        Object value;
        DiagnosticState current;
        ArrayList<DiagnosticStep> steps;
        StateStore store = this.uiState;
        // The whole step rebuild runs inside the compareAndSet retry. On contention it is
        // recomputed from the latest state, so it must stay free of side effects.
        do {
            value = store.getValue();
            current = (DiagnosticState) value;
            Iterable<DiagnosticStep> stepsState = current.steps;
            ArrayList<DiagnosticStep> settled = new ArrayList<>(Collections2.sizeOrDefault(stepsState, 10));
            for(DiagnosticStep step : stepsState) {
                // With no error, every running step becomes a success. With an error, running
                // steps stay running until the second pass.
                if(Objects2.areEqual(step.status, RunningStatus.INSTANCE) && error == null) {
                    step = DiagnosticStep.copy(step, SuccessStatus.INSTANCE, null, null, 13);
                }
                settled.add(step);
            }
            DiagnosticPhase phase = null;
            if(error != null) {
                // DNS errors are tested first, then source IP, packet and transport.
                if(!(error instanceof UnresolvedServerHost) && !(error instanceof ServerDnsFailure)) {
                    if(error.equals(SourceIpMissing.INSTANCE) || error.equals(SourceIpInvalid.INSTANCE) || (error instanceof SourceIpFailure)) {
                        phase = DiagnosticPhase.SOURCE_IP;
                    } else if(error.equals(PacketKeyMissing.INSTANCE) || error.equals(PacketHmacMissing.INSTANCE) || error.equals(PacketEncodingFailed.INSTANCE) || (error instanceof PacketFailure)) {
                        phase = DiagnosticPhase.PACKET;
                    } else if(error.equals(TransportTimeout.INSTANCE) || error.equals(TransportUnreachable.INSTANCE) || (error instanceof TransportFailure)) {
                        phase = DiagnosticPhase.TRANSPORT;
                    }
                } else {
                    phase = DiagnosticPhase.SERVER_DNS;
                }
                // Errors without a known phase are attached to the first step still running
                if(phase == null) {
                    for(int index = 0; index < settled.size(); index++) {
                        DiagnosticStep candidate = settled.get(index);
                        if(UiLists.isRunning(candidate)) {
                            phase = candidate.phase;
                            break;
                        }
                    }
                }
            }
            UiText uiError = error != null ? DiagnosticErrors.toUiText(error) : null;
            steps = new ArrayList<>(Collections2.sizeOrDefault(settled, 10));
            for(DiagnosticStep step : settled) {
                // The step in the error's phase is marked failed, and any other step still running
                // is marked skipped. If no phase was found, no step is marked failed.
                if(uiError != null && step.phase == phase) {
                    step = DiagnosticStep.copy(step, new FailedStatus(uiError), null, null, 13);
                } else if(UiLists.isRunning(step)) {
                    step = DiagnosticStep.copy(step, SkippedStatus.INSTANCE, null, null, 13);
                }
                steps.add(step);
            }
        } while(!store.compareAndSet(value, DiagnosticState.copy(current, false, false, false, false, true, steps, null, 287)));
        // The job reference is cleared after the state is published; it is not cancelled here.
        this.activeJob = null;
    }

    public final void onEvent(TagReadEvent event) {
        if(event instanceof Run) {
            Run start = (Run) event;
            SpaConfig scanJob = this.scanJob;
            // A run starts only when scanJob is set and no run is in progress; otherwise the event
            // is ignored.
            if(scanJob != null) {
                StateStore store = this.uiState;
                if(!((DiagnosticState) store.getValue()).running) {
                    DiagnosticState value = (DiagnosticState) store.getValue();
                    // The source IP is trimmed and used only when needsSourceIp is set. An invalid
                    // address updates the state and returns without launching.
                    String acceptWithSource = Texts.trim(start.sourceIp).toString();
                    if(!value.needsSourceIp) {
                        acceptWithSource = null;
                    }
                    if(acceptWithSource != null) {
                        TextPattern inet4Address = AddressPatterns.IPV4;
                        if(!IpValidator.isValid(acceptWithSource)) {
                            Object invalidState;
                            do {
                                invalidState = store.getValue();
                            } while(!store.compareAndSet(invalidState, DiagnosticState.copy((DiagnosticState) invalidState, false, false, true, false, false, null, null, 495)));
                            return;
                        }
                    }
                    String acceptWithoutSource = start.key;
                    // The key is passed only when needsKey is set.
                    this.pendingRequest = new LaunchRequest(scanJob, new LaunchParams(value.needsKey ? acceptWithoutSource : null, acceptWithSource, 4));
                    Object readyState;
                    do {
                        readyState = store.getValue();
                    } while(!store.compareAndSet(readyState, DiagnosticState.copy((DiagnosticState) readyState, false, false, false, false, false, null, null, 495)));
                    launchSession();
                    return;
                }
            }
        } else {
            if(!(event instanceof InteractionFinished)) {
                if(event.equals(CancelRequested.INSTANCE)) {
                    cancelPending();
                    return;
                }
                WarningLog.noMatchingBranch();
                return;
            }
            InteractionFinished permissionResult = (InteractionFinished) event;
            int requestCode = permissionResult.id;
            LaunchRequest pending = this.pendingRequest;
            LaunchParams launch;
            RequestHandle handle;
            if(pending != null && (launch = pending.params) != null) {
                handle = launch.pendingCall;
            } else {
                handle = null;
            }
            // A result counts only if its request code matches the pending call's code. The
            // registry receives the intent either way, as null when unmatched.
            boolean matches = handle != null && requestCode == handle.requestCode;
            Intent intent = matches ? permissionResult.data : null;
            this.activityLauncher.putIntent(intent, requestCode);
            if(matches) {
                // A matched, completed result resumes the launch; a matched result that did not
                // complete cancels.
                if(permissionResult.completed) {
                    launchSession();
                    return;
                } else {
                    cancelPending();
                    return;
                }
            }
        }
    }

    /**
     * Does nothing without a pending request. Otherwise it cancels any previous job first, so at
     * most one session runs, and clears the steps before launching.
     */
    public final void launchSession() {
        Object value;
        LaunchRequest pending = this.pendingRequest;
        if(pending == null) {
            return;
        }
        Job job = this.activeJob;
        if(job != null) {
            job.cancel(null);
        }
        StateStore store = this.uiState;
        do {
            value = store.getValue();
        } while(!store.compareAndSet(value, DiagnosticState.copy((DiagnosticState) value, false, false, false, true, false, UiLists.toPersistent(UiLists.empty()), null, 287)));
        this.activeJob = Coroutines.launch(ViewModels.scopeOf(this), null, new SuspendTask(this, pending, null, (byte) 4), 3);
    }

    public final void updateItem(DiagnosticPhase phase, Transform transform) {
        Object value;
        DiagnosticState current;
        ArrayList steps;
        StateStore store = this.uiState;
        do {
            value = store.getValue();
            current = (DiagnosticState) value;
            Iterable<DiagnosticStep> stepsState = current.steps;
            steps = new ArrayList<>(Collections2.sizeOrDefault(stepsState, 10));
            for(DiagnosticStep step : stepsState) {
                if(step.phase == phase) {
                    // transform may run more than once when compareAndSet retries, so it must be
                    // free of side effects.
                    step = (DiagnosticStep) transform.invoke(step);
                }
                steps.add(step);
            }
            // The list is made persistent only while a run is in progress.
            if(current.running) {
                steps = UiLists.toPersistent(steps);
            }
        } while(!store.compareAndSet(value, DiagnosticState.copy(current, false, false, false, false, false, steps, null, 383)));
    }
}
