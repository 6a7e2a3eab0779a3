/*
 * Runnable that, when run, casts the holder's receiver to Receiver and hands it the stored code
 * and payload.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
   public final DispatchHolder candidate;
   public final byte code;
   public final Object payload;

   public DispatchRunnable(DispatchHolder candidate, int code, Object payload) {
      this.candidate = candidate;
      this.code = (byte)code;
      this.payload = payload;
   }

   @Override
   public final void run() {
      ((Receiver)this.candidate.receiver).dispatch(this.code, this.payload);
   }
}
