/*
 * Stand-in for Compose foundation's WindowInsets as a value (AndroidWindowInsets): the named type
 * of platform insets it reads.
 */
package unnamed;

public final class InsetsValue {
    public final int type;

    public InsetsValue(int type) {
        this.type = type;
    }
}
