/*
 * Stand-in for Compose's RowScope (the receiver of a row's content); nothing is laid out.
 */
package unnamed;

public interface RowArea {
    RowArea INSTANCE = new RowArea() {
    };
}
