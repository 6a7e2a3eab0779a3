/*
 * Stand-in for a navigation-internal value (the second of an argument pair) under its shrunk name, as
 * ActionDispatcher's default case reads it.
 */
package unnamed;

public class m22 {
}
