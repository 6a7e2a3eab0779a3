/*
 * Holds two shared WireType instances, built with mode bytes 23 and 24.
 */
package unnamed;

public final class WireTypes {
   public static final WireType primaryType = new WireType((byte)23);
   public static final WireType secondaryType = new WireType((byte)24);
}
