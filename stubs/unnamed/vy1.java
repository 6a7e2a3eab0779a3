/*
 * Stand-in for kotlin.reflect's KProperty under its shrunk name (a delegated property of yx3).
 */
package unnamed;

public class vy1 {
}
