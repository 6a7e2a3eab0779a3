/*
 * Stand-in for okio's Source under a shrunk name: where a response body is read from.
 */
package unnamed;

public interface Source {
}
