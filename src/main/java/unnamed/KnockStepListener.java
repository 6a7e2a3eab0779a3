/*
 * Turns knock events into step updates on a KnockStepSink. Events that start a step (DNS
 * resolution, source IP, address family, packet) become a kind/detail pair, which is sent once at
 * the end with a ValueLambda tagged 18. Transport and source-detail events update existing steps
 * directly and return early. Equality and hashing go through a bound reference to the sink's
 * onStep, so two listeners wrapping the same sink compare equal.
 */
package unnamed;

import java.util.List;

public final class KnockStepListener implements KnockEventListener, FunctionReferenceAdapter {
    public final KnockStepSink stepSink;

    public KnockStepListener(KnockStepSink stepSink) {
        this.stepSink = stepSink;
    }

    @Override
    public final void onEvent(KnockEvent event) {
        KnockStepSink sink = this.stepSink;
        PairValue step;
        if (event instanceof DnsResolvedEvent) {
            DnsResolvedEvent dnsEvent = (DnsResolvedEvent) event;
            String host = dnsEvent.host;
            List addresses = dnsEvent.addresses;
            step = new PairValue(DiagnosticPhase.SERVER_DNS, new DnsStepDetail(host, addresses));
        } else if (event instanceof SourceIpEvent) {
            step = new PairValue(DiagnosticPhase.SOURCE_IP, new SourceIpStepDetail(((SourceIpEvent) event).address));
        } else if (event instanceof AddressFamilyEvent) {
            AddressFamilyEvent familyEvent = (AddressFamilyEvent) event;
            ServerEndpoint server = familyEvent.server;
            AddressFamily family = StringChecks.containsChar(server.host, ':') ? AddressFamily.IPV6 : AddressFamily.IPV4;
            step = new PairValue(DiagnosticPhase.ADDRESS_FAMILY, new AddressFamilyStepDetail(family, server.host, familyEvent.explicit));
        } else if (event instanceof PacketEvent) {
            step = new PairValue(DiagnosticPhase.PACKET, new PacketStepDetail(((PacketEvent) event).size));
        } else if (event instanceof TransportEvent) {
            // A transport event first updates the packet step through a status lambda, then
            // records the event itself on the transport step.
            sink.updateStep(DiagnosticPhase.PACKET, new StatusLambda((byte) 6));
            sink.updateStep(DiagnosticPhase.TRANSPORT, new ValueLambda(event, (byte) 17));
            return;
        } else if (event instanceof SourceDetailEvent) {
            sink.updateStep(DiagnosticPhase.SOURCE_IP, new ValueLambda(new SourceDetailStep(((SourceDetailEvent) event).detail), (byte) 19));
            return;
        } else if (event instanceof SourceResolutionEvent) {
            sink.updateStep(DiagnosticPhase.SOURCE_IP, new ValueLambda(new SourceResolutionStep((SourceResolutionEvent) event), (byte) 19));
            return;
        } else {
            // Any other event type goes to the shared error path and no step is updated.
            Errors.noWhenBranchMatched();
            return;
        }
        sink.updateStep((DiagnosticPhase) step.first, new ValueLambda((StepDetail) step.second, (byte) 18));
    }

    @Override
    public final CallableFunction getFunctionDelegate() {
        return new BoundFunctionReference(1, this.stepSink, KnockStepSink.class, "onStep", "onStep(Lcom/example/fwknop/domain/model/KnockStep;)V", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only an object that is both a listener and a reference adapter can match.
        if ((obj instanceof KnockEventListener) && (obj instanceof FunctionReferenceAdapter)) {
            return getFunctionDelegate().equals(((FunctionReferenceAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
