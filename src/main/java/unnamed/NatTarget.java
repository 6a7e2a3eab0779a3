/*
 * Value type for an address, port and local flag; equals, hashCode and toString cover all three
 * fields.
 */
package unnamed;

/**
 * NAT 目标：地址、端口及是否为本地。
 */
public final class NatTarget {
    public final String address;
    public final int port;
    public final boolean local;

    public NatTarget(String address, int port, boolean local) {
        this.address = address;
        this.port = port;
        this.local = local;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NatTarget)) return false;
        var it = (NatTarget) other;
        // Addresses are compared through pv1.o, while port and local are compared directly with
        // ==.
        if (!pv1.o(this.address, it.address)) return false;
        if (this.port != it.port) return false;
        return this.local == it.local;
    }

    @Override
    public int hashCode() {
        // Folds in the fields in order: address hash times 31, then port through ih3.d with 31,
        // then adds Boolean.hashCode(local). A null address throws NullPointerException.
        var result = this.address.hashCode() * 31;
        result = ih3.d(this.port, result, 31);
        return Boolean.hashCode(this.local) + result;
    }

    @Override
    public String toString() {
        return n43.o(new StringBuilder("NatTarget(address=").append(this.address).append(", port=").append(this.port)
                .append(", local="), this.local, ")");
    }
}
