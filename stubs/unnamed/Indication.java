/*
 * Stand-in for Compose's Indication (the visual press feedback of a clickable); nothing is drawn.
 */
package unnamed;

public class Indication {
}
