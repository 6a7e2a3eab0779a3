/*
 * Empty marker interface with no methods, used to group UI events.
 */
package unnamed;

public interface UiEvent {
}
