/*
 * Stand-in for Compose's RecomposeScope as returned by endRestartGroup(): callers store the block
 * that re-runs the composable. The stand-in composer keeps no restart scopes (endRestartGroup
 * returns null), as nothing is recomposed.
 */
package unnamed;

public class RestartScope {
    public Object block;
}
