/*
 * An IOException subtype whose three constructors pass the message and cause straight to
 * IOException.
 */
package unnamed;

import java.io.IOException;

public class IoFailure extends IOException {

   public IoFailure() {
      super();
   }

   public IoFailure(String message) {
      super(message);
   }

   public IoFailure(String message, Throwable cause) {
      super(message, cause);
   }

}
