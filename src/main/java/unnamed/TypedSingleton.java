/*
 * Single shared TaggedLambda subclass instance, created with tag 23.
 */
package unnamed;

public final class TypedSingleton extends TaggedLambda {
   public static final TypedSingleton instance = new TypedSingleton((byte) 23);

   public TypedSingleton(byte tag) {
      super(tag);
   }
}
