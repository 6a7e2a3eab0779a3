package unnamed

// What a diagnostic step found (the addresses a name resolved to, the source IP, the packet size...).
interface DiagnosticDetail
