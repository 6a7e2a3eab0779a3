/*
 * Stand-in for a Compose library state/properties holder (the shrinker named it t73) that a restart
 * lambda of ComposeAction passes back to its composable. It holds nothing the app reads.
 */
package unnamed;

public class t73 {
}
