// Stand-in for dnsjava's Header under its renamed name: id, flag bits (0 = QR ... 7 = RD), rcode
// and the four section counts of a DNS message.
package unnamed;

import java.security.SecureRandom;

public final class DnsHeader {
    public static final SecureRandom random = new SecureRandom();

    public int id;
    public int rcode;
    public final int[] counts = new int[4];
    private final boolean[] flags = new boolean[16];

    public DnsHeader(int id) {
        this.id = id;
    }

    public void setFlag(int bit) {
        flags[bit] = true;
    }

    public void unsetFlag(int bit) {
        flags[bit] = false;
    }

    public boolean getFlag(int bit) {
        return flags[bit];
    }
}
