// Stand-in for dnsjava's Message under its renamed name: a header and four record sections.
// Encoding and decoding on the wire are done by dnsjava.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DnsMessage {
    public final DnsHeader header;
    @SuppressWarnings("unchecked")
    public final List<DnsRecord>[] sections = new List[4];

    public DnsMessage(DnsHeader header) {
        this.header = header;
    }

    public DnsMessage(byte[] wire) throws IOException {
        org.xbill.DNS.Message parsed = new org.xbill.DNS.Message(wire);
        org.xbill.DNS.Header h = parsed.getHeader();
        header = new DnsHeader(h.getID());
        for (int bit = 0; bit < 16; bit++) {
            if (org.xbill.DNS.Flags.isFlag(bit) && h.getFlag(bit)) {
                header.setFlag(bit);
            }
        }
        header.rcode = parsed.getRcode();
        for (int section = 0; section < 4; section++) {
            List<DnsRecord> records = new ArrayList<>();
            for (org.xbill.DNS.Record record : parsed.getSection(section)) {
                records.add(DnsRecord.fromXbill(record));
            }
            sections[section] = records;
            header.counts[section] = records.size();
        }
    }

    public int rcode() {
        return header.rcode;
    }

    public List<DnsRecord> section(int index) {
        List<DnsRecord> records = sections[index];
        return records == null ? Collections.emptyList() : records;
    }

    public byte[] toWire() {
        org.xbill.DNS.Header h = new org.xbill.DNS.Header(header.id);
        for (int bit = 0; bit < 16; bit++) {
            if (org.xbill.DNS.Flags.isFlag(bit) && header.getFlag(bit)) {
                h.setFlag(bit);
            }
        }
        h.setRcode(header.rcode);
        org.xbill.DNS.Message message = new org.xbill.DNS.Message();
        message.setHeader(h);
        for (int section = 0; section < 4; section++) {
            for (DnsRecord record : section(section)) {
                message.addRecord(record.toXbill(), section);
            }
        }
        return message.toWire();
    }
}
