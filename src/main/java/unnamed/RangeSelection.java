/*
 * A record holding two names. attach reads start and then end, layout writes them in the same
 * order with null compression, and describe joins them with a space.
 */
package unnamed;

public final class RangeSelection extends DnsRecord {
    public DnsName start;
    public DnsName end;

    @Override
    public final void attach(WireReader document) { start = new DnsName(document); end = new DnsName(document); }

    @Override
    public final String describe() { return start + " " + end; }

    @Override
    public final void layout(WireWriter writer, NameCompression counter, boolean noOp) {
        start.write(writer, null, noOp);
        end.write(writer, null, noOp);
    }
}
