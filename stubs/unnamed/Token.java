// Stand-in for Compose's Snapshot passed to apply observers.
package unnamed;

public class Token {
}
