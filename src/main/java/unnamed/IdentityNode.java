/*
 * Singleton node whose equality and hash are based on identity, so only INSTANCE equals itself.
 * Each createState call returns a new IdentityState, and applyState only casts the state it
 * receives to that type.
 */
package unnamed;

public final class IdentityNode extends Node {

   public static final IdentityNode INSTANCE = new IdentityNode();

   @Override
   public final boolean equals(Object o) {
      return (o == this);
   }

   @Override
   public final KeyInfo createState() {
      return new IdentityState();
   }

   @Override
   public final void applyState(KeyInfo i) {
      IdentityState state = (IdentityState)i;
   }

   @Override
   public final int hashCode() {
      return System.identityHashCode(this);
   }
}
