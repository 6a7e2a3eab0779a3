package unnamed;

/** The phases of a diagnostic knock, in the order they run and are shown. */
public enum DiagnosticPhase {
    SERVER_DNS,
    SOURCE_IP,
    ADDRESS_FAMILY,
    PACKET,
    TRANSPORT;

    public static final EntryList<DiagnosticPhase> entries = new EntryList<>(values());
}
