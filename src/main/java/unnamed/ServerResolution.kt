package unnamed

/** How resolving the knock's server name ended, when it did not give an address (UnresolvedServerHost). */
interface ServerResolution : DiagnosticError
