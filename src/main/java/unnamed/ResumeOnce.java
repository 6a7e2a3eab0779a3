/*
 * One-shot callback that passes a cancellation cause to its handler at most once. The offset of
 * the volatile flag is looked up once at class load, and cancel uses an atomic compare-and-swap on
 * it, so concurrent callers cannot both notify.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ResumeOnce extends ResumeBase {
   public static final long invokedOffset;
   private volatile int _invoked$volatile;
   public final Callback handler;

   public ResumeOnce(Callback handler) {
      this.handler = handler;
   }

   @Override
   public final boolean isOneShot() {
      return true;
   }

   @Override
   public final void cancel(Throwable cause) {
      // only the first caller flips the flag from 0 to 1 and notifies the handler
      if (UnsafeAccess.INSTANCE.compareAndSwapInt(this, invokedOffset, 0, 1)) {
         this.handler.onFailure(cause);
      }

   }

   static {
      Field field;
      try {
         // This string must match the field name; renaming the field makes class initialization
         // fail.
         field = ResumeOnce.class.getDeclaredField("_invoked$volatile");
      } catch (Throwable e) {
         throw rethrow(e);
      }

      invokedOffset = UnsafeAccess.INSTANCE.objectFieldOffset(field);
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
