/*
 * Stand-in for a Compose-internal value under its shrunk name (ActionDispatcher case 20).
 */
package unnamed;

public class an3 {
}
