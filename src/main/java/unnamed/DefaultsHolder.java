/*
 * Publishes DefaultFunction.INSTANCE as a static default after passing it, with 3, to
 * Preconditions.check when the class loads.
 */
package unnamed;

public abstract class DefaultsHolder {
   public static final ComposeFunction3 defaultInstance;

   static {
      DefaultFunction defaultFn = DefaultFunction.INSTANCE;
      Preconditions.check(3, defaultFn);
      defaultInstance = defaultFn;
   }
}
