/*
 * Exposes the shared NodeSetters instance as COMPANION for code that reaches node setters through
 * this interface.
 */
package unnamed;

public interface NodeSettersHolder {
    public static final NodeSetters COMPANION = NodeSetters.INSTANCE;
}
