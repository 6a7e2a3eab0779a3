/*
 * Stand-in for the target of a Compose transition (what an animation runs towards).
 */
package unnamed;

public interface TargetState {
}
