/*
 * Derives a value from the shared ValueHolder on each call to produce, and the variant fixed at
 * construction chooses how. It either filters a list of NfcSession entries, passes a TimedValue
 * through, or tests whether a number is positive. The holder is read on every call, so results
 * follow its current value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SelectorProducer implements ComposeScope {
   public final byte variant;
   public final ValueHolder state;

   public SelectorProducer(ValueHolder state, byte variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object produce() {
      byte variant = this.variant;
      boolean positive = false;
      boolean greaterThanZero = true;
      ValueHolder state = this.state;
      switch(variant) {
         case 0:
            Iterable entries = (List)state.getValue();
            ArrayList matching = new ArrayList<>();

            for(Object entry : entries) {
               // Keeps the entries whose config.name equals "composable". A new list is built on
               // each call, and the source list is only read.
               if(StringUtils.equals(((NfcSession)entry).config.name, "composable")) {
                  matching.add(entry);
               }
            }

            return matching;
         case 1:
            TimedValue current = (TimedValue)state.getValue();
            long timestamp = current.timestamp;
            // Returns the held TimedValue itself; branch 2 does the same.
            return current;
         case 2:
            Dispatcher dispatcher = Defaults.dispatcher;
            TimedValue latest = (TimedValue)state.getValue();
            long latestTimestamp = latest.timestamp;
            return latest;
         case 3:
            float progress = ((Number)state.getValue()).floatValue();
            // Only strictly positive values give true: 0.5 gives true, while 0, -0.0, negatives
            // and NaN give false. The default branch applies the same test.
            if(!(progress > 0.0F)) {
               greaterThanZero = false;
            }

            return greaterThanZero?true:false;
         default:
            float value = ((Number)state.getValue()).floatValue();
            if(value > 0.0F) {
               positive = true;
            }

            return positive?true:false;
      }
   }
}
