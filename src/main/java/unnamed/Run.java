/*
 * Value type whose equality and hash both use key and sourceIp; two runs match only when both
 * strings match.
 */
package unnamed;

/**
 * 以 key 和来源 IP 标识的一次运行。
 */
public final class Run implements TagReadEvent {
    public final String key;
    public final String sourceIp;

    public Run(String key, String sourceIp) {
        this.key = key;
        this.sourceIp = sourceIp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Run)) return false;
        var it = (Run) other;
        if (!pv1.o(this.key, it.key)) return false;
        return pv1.o(this.sourceIp, it.sourceIp);
    }

    @Override
    public int hashCode() {
        // Computed as key.hashCode() * 31 + sourceIp.hashCode(); a null in either field throws
        // NullPointerException here.
        var result = this.key.hashCode();
        result = result * 31 + this.sourceIp.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return ih3.m("Run(key=", this.key, ", sourceIp=", this.sourceIp, ")");
    }
}
