/*
 * Holds one SharedInstance, created at class initialization, behind a static field.
 */
package unnamed;

public abstract class SharedInstanceHolder {
   public static final SharedInstance instance = new SharedInstance();
}
