/*
 * Declares two advance operations; the default emptyTick returns a Tick of zero and defaultOffset
 * returns 0, both ignoring their arguments.
 */
package unnamed;

public interface TickSource {

   long advance(int mode, long first, long second);

   Object advanceAsync(long first, long second, Completion continuation);

   default Object emptyTick(long value, Continuation2 continuation) {
      long zero = 0L;
      return new Tick(zero);
   }

   default long defaultOffset(int mode, long value) {
      return 0L;
   }

}
