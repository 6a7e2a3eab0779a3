/*
 * Delegate whose methods all branch on a mode byte, though only weight returns different results:
 * 0.0 for mode 0 and 1.0 otherwise. lift, project and wrap forward to DelegateDefaults with this
 * instance, and fold applies the operation to the initial value and this instance. INSTANCE uses
 * mode 0.
 */
package unnamed;

public final class ModeDelegate implements Delegate {
   public static final ModeDelegate INSTANCE = new ModeDelegate((byte)0);
   public final byte mode;

   public ModeDelegate(byte mode) {
      this.mode = mode;
   }

   @Override
   public final Output lift(Context key) {
      switch(this.mode) {
      case 0:
      default:
         return DelegateDefaults.lift(this, key);
      }
   }

   @Override
   public final Object fold(ComposeFunction operation, Object initial) {
      switch(this.mode) {
      case 0:
      default:
         return operation.invoke(initial, this);
      }
   }

   @Override
   public final Input project(Context key) {
      switch(this.mode) {
      case 0:
      default:
         return DelegateDefaults.project(this, key);
      }
   }

   @Override
   public final float weight() {
      switch(this.mode) {
      case 0:
         return 0.0F;
      default:
         return 1.0F;
      }
   }

   @Override
   public final Input wrap(Input context) {
      switch(this.mode) {
      case 0:
      default:
         return DelegateDefaults.wrap(this, context);
      }
   }
}
