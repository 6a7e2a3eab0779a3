/*
 * Send outcome recording a nickname, a source and an optional notice, with value equality over all
 * three.
 */
package unnamed;

public final class SentMessage implements SendOutcome {

    public final String nickname;
    public final SendSource source;
    public final SendNotice notice;

    public SentMessage(String nickname, SendSource source, SendNotice notice) {
        this.nickname = nickname;
        this.source = source;
        this.notice = notice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentMessage)) {
            return false;
        }
        SentMessage sentMessage = (SentMessage) obj;
        // notice is compared by reference, while nickname and source are compared through
        // Equality.areEqual.
        return Equality.areEqual(this.nickname, sentMessage.nickname) && Equality.areEqual(this.source, sentMessage.source) && this.notice == sentMessage.notice;
    }

    @Override
    public final int hashCode() {
        // nickname and source are dereferenced here, so hashing needs both to be non-null; a null
        // notice contributes 0.
        int hash = this.source.hashCode() + (this.nickname.hashCode() * 31);
        SendNotice ntc = this.notice;
        return (hash * 31) + (ntc == null ? 0 : ntc.hashCode());
    }

    @Override
    public final String toString() {
        return "Sent(nickname=" + this.nickname + ", source=" + this.source + ", notice=" + this.notice + ")";
    }
}
