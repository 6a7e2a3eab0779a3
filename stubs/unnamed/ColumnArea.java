/*
 * Stand-in for Compose's ColumnScope (the receiver of a column's content); nothing is laid out.
 */
package unnamed;

public interface ColumnArea {
    ColumnArea INSTANCE = new ColumnArea() {
    };
}
