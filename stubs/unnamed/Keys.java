/*
 * Stands for Compose's SemanticsProperties holder; KEY is the key ConfigOperation kind 8 sets
 * (the state description of a node).
 */
package unnamed;

public final class Keys {
    private Keys() {
    }

    public static final Key KEY = new Key("StateDescription");
}
