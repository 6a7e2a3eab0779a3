/*
 * Keeps Intents and PendingIntents in two ConcurrentHashMaps keyed by request code, plus an
 * AtomicInteger counter that starts at 0. Storing an Intent removes the PendingIntent held for
 * that code, and lookups read only the PendingIntent map.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PendingIntentRegistry {
   public final ConcurrentHashMap intents;
   public final ConcurrentHashMap pendingIntents;
   public final AtomicInteger requestCodes;

   public PendingIntentRegistry() {
      this.requestCodes = new AtomicInteger();
      this.pendingIntents = new ConcurrentHashMap();
      this.intents = new ConcurrentHashMap();
   }

   public final void putIntent(Intent intent, int requestCode) {
      // The PendingIntent under this code is removed first; a null intent only does that and
      // leaves any earlier Intent for the code in place.
      this.pendingIntents.remove(requestCode);
      if (intent != null) {
         this.intents.put(requestCode, intent);
      }

   }

   /**
    * Returns null when no PendingIntent is held for the code.
    */
   public final IntentSender getIntentSender(int requestCode) {
      PendingIntent pendingIntent = (PendingIntent)this.pendingIntents.get(requestCode);
      IntentSender sender = null;
      if (pendingIntent != null) {
         sender = pendingIntent.getIntentSender();
      }

      return sender;
   }
}
