/*
 * Continuation for NdefProcessor.process. resume stores the incoming result, sets the top bit of
 * resumeState, then calls process again with this object as its only non-null argument, so
 * processing continues from the state held here.
 */
package unnamed;

import android.nfc.tech.Ndef;

import java.util.ArrayList;

public final class CoroutineContinuation extends ContinuationBase {
   public Ndef ndef;
   public Ndef otherNdef;
   public ArrayList subItems;
   public Object result;
   public int resumeState;
   public final NdefProcessor stateLambda;

   public CoroutineContinuation(NdefProcessor stateLambda, ContinuationBase completion) {
      super(completion);
      this.stateLambda = stateLambda;
   }

   @Override
   public final Object resume(Object result) {
      this.result = result;
      // Flags the state as resumed before re-entering the suspended call.
      this.resumeState |= Integer.MIN_VALUE;
      return this.stateLambda.process(null, null, this);
   }
}
