/*
 * UI message carrying only an int resource id. Equality and hashCode use that id alone, so two
 * instances with the same id are interchangeable.
 */
package unnamed;

public final class ResIdMessage implements UiMessage {
   public final int resId;

   public ResIdMessage(int resId) {
      this.resId = resId;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.resId);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResIdMessage)) {
         return false;
      } else {
         ResIdMessage message = (ResIdMessage) other;
         if (this.resId != message.resId) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final String toString() {
      // Passes the id to StringConcat.wrap together with the prefix and suffix text.
      return StringConcat.wrap(this.resId, "Message(resId=", ")");
   }
}
