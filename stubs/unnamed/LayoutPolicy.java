/*
 * Stand-in for Compose's MeasurePolicy as a type. Nothing is measured here, so it has no members.
 */
package unnamed;

public interface LayoutPolicy {
}
