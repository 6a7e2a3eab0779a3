/*
 * Stand-in for Compose's BoxScope (the receiver of a box's content); nothing is laid out.
 */
package unnamed;

public interface BoxArea {
}
