/*
 * Immutable snapshot of a diagnostic run: a nickname, six status flags, the step list and an
 * optional error. copy builds a changed snapshot by taking each field either from the old state or
 * from an argument, depending on a bit mask. equals, hashCode and toString cover all nine fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DiagnosticState {

    public final String nickname;
    public final boolean loading;
    public final boolean needsKey;
    public final boolean needsSourceIp;
    public final boolean sourceIpInvalid;
    public final boolean running;
    public final boolean finished;
    public final List steps;
    public final ErrorInfo error;

    public DiagnosticState(String str, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, List list, ErrorInfo errorInfo) {
        this.nickname = str;
        this.loading = z;
        this.needsKey = z2;
        this.needsSourceIp = z3;
        this.sourceIpInvalid = z4;
        this.running = z5;
        this.finished = z6;
        this.steps = list;
        this.error = errorInfo;
    }

    /**
     * A set bit in i keeps the old value and a clear bit takes the argument, with bits running
     * from 2 for loading to 256 for error. The nickname is always kept. Example: i = 382 sets
     * every bit except 128, so only steps is taken from arrayList.
     */
    public static DiagnosticState copy(DiagnosticState diagnosticState, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, ArrayList arrayList, ErrorText errorText, int i) {
        String str = diagnosticState.nickname;
        // loading has no matching argument, so a clear bit 2 resets it to false instead of taking
        // a new value.
        boolean z6 = (i & 2) != 0 ? diagnosticState.loading : false;
        boolean z7 = (i & 4) != 0 ? diagnosticState.needsKey : z;
        boolean z8 = (i & 8) != 0 ? diagnosticState.needsSourceIp : z2;
        boolean z9 = (i & 16) != 0 ? diagnosticState.sourceIpInvalid : z3;
        boolean z10 = (i & 32) != 0 ? diagnosticState.running : z4;
        boolean z11 = (i & 64) != 0 ? diagnosticState.finished : z5;
        List list = arrayList;
        if ((i & 128) != 0) {
            list = diagnosticState.steps;
        }
        // errorText is stored in the ErrorInfo field, so passing null with bit 256 clear removes
        // the error.
        ErrorInfo error2 = errorText;
        if ((i & 256) != 0) {
            error2 = diagnosticState.error;
        }
        return new DiagnosticState(str, z6, z7, z8, z9, z10, z11, list, error2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiagnosticState)) {
            return false;
        }
        DiagnosticState diagnosticState = (DiagnosticState) obj;
        // nickname and steps are dereferenced directly and must be non-null; error may be null and
        // is compared through Equality.areEqual.
        return nickname.equals(diagnosticState.nickname)
                && loading == diagnosticState.loading
                && needsKey == diagnosticState.needsKey
                && needsSourceIp == diagnosticState.needsSourceIp
                && sourceIpInvalid == diagnosticState.sourceIpInvalid
                && running == diagnosticState.running
                && finished == diagnosticState.finished
                && steps.equals(diagnosticState.steps)
                && Equality.areEqual(error, diagnosticState.error);
    }

    @Override
    public final int hashCode() {
        // Starts from the nickname's hash times 31 and folds in the six flags in declaration order
        // with Hashing.combine, using multiplier 31.
        int flagsHash = Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(nickname.hashCode() * 31, 31, loading), 31, needsKey), 31, needsSourceIp), 31, sourceIpInvalid), 31, running), 31, finished);
        int hashCode = (steps.hashCode() + flagsHash) * 31;
        ErrorInfo errorInfo = error;
        // A null error adds 0.
        return hashCode + (errorInfo == null ? 0 : errorInfo.hashCode());
    }

    @Override
    public final String toString() {
        return "DiagnosticState(nickname=" + nickname + ", loading=" + loading + ", needsKey=" + needsKey + ", needsSourceIp=" + needsSourceIp + ", sourceIpInvalid=" + sourceIpInvalid + ", running=" + running + ", finished=" + finished + ", steps=" + steps + ", error=" + error + ")";
    }
}
