/*
 * Named marker constants for select clause states and results, all built with tag 20. Each is a
 * distinct object, so they differ even when compared by reference.
 */
package unnamed;

public abstract class SelectState {
    public static final SymbolMarker STATE_REGISTERED = new SymbolMarker("STATE_REG", (byte) 20);
    public static final SymbolMarker STATE_COMPLETED = new SymbolMarker("STATE_COMPLETED", (byte) 20);
    public static final SymbolMarker STATE_CANCELLED = new SymbolMarker("STATE_CANCELLED", (byte) 20);
    public static final SymbolMarker NO_RESULT = new SymbolMarker("NO_RESULT", (byte) 20);
    public static final SymbolMarker PARAM_CLAUSE = new SymbolMarker("PARAM_CLAUSE_0", (byte) 20);
}
