/*
 * Stand-in for Compose UI's OwnedLayer under its shrunk name (ActionDispatcher case 7).
 */
package unnamed;

public interface t53 {
}
