/*
 * Wraps a host string, and its equality, hash and text form all derive from that host alone.
 */
package unnamed;

public final class UnresolvedServerHost implements ServerResolution {

    public final String host;

    public UnresolvedServerHost(String host) {
        // getClass throws NullPointerException for a null host, so host is never null afterwards
        // and hashCode cannot fail.
        host.getClass();
        this.host = host;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UnresolvedServerHost)) return false;

        UnresolvedServerHost thatServer = (UnresolvedServerHost) other;

        // Two instances are equal exactly when StringUtils.areEqual accepts their hosts, which
        // keeps equality consistent with hashing by host.
        if (!StringUtils.areEqual(host, thatServer.host)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return host.hashCode();
    }

    @Override
    public final String toString() {
        return CodeUtil.concat("ServerUnresolved(host=", host, ")");
    }
}
