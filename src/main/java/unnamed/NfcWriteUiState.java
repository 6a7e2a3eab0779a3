package unnamed;

/**
 * Immutable state. equals and hashCode both cover all five fields in declaration order.
 */
public final class NfcWriteUiState {

    public final String nickname;
    public final NfcState state;
    public final ConfigUiState notices;
    public final boolean permissionRefused;
    public final boolean keepOtherConfigs;

    public NfcWriteUiState(String nickname, NfcState state, ConfigUiState notices, boolean permissionRefused, boolean keepOtherConfigs) {
        // getClass() throws NullPointerException on null, so nickname, state and notices are never
        // null. hashCode relies on this by calling hashCode on them directly.
        nickname.getClass();
        state.getClass();
        notices.getClass();
        this.nickname = nickname;
        this.state = state;
        this.notices = notices;
        this.permissionRefused = permissionRefused;
        this.keepOtherConfigs = keepOtherConfigs;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof NfcWriteUiState)) {
            return false;
        }
        NfcWriteUiState other = (NfcWriteUiState) o;
        if(!Objects2.areEqual(this.nickname, other.nickname)) {
            return false;
        }
        if(!Objects2.areEqual(this.state, other.state)) {
            return false;
        }
        if(!Objects2.areEqual(this.notices, other.notices)) {
            return false;
        }
        if(this.permissionRefused != other.permissionRefused) {
            return false;
        }
        return this.keepOtherConfigs == other.keepOtherConfigs;
    }

    @Override
    public final int hashCode() {
        int hash3;
        // This is the usual multiply-by-31 chain. Keep its field order and field set in step with
        // equals, or equal states could hash differently.
        int hash1 = this.nickname.hashCode() * 31;
        int hash2 = (this.state.hashCode() + hash1) * 31;
        hash3 = Strings.hashBoolean((this.notices.hashCode() + hash2) * 31, 31, this.permissionRefused);
        return Boolean.hashCode(this.keepOtherConfigs) + hash3;
    }

    @Override
    public final String toString() {
        return "NfcWriteUi(nickname=" + this.nickname + ", state=" + this.state + ", notices=" + this.notices + ", permissionRefused=" + this.permissionRefused + ", keepOtherConfigs=" + this.keepOtherConfigs + ")";
    }
}
