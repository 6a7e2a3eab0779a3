/*
 * Export event carrying a nickname; requests are equal when their nicknames are equal and hash as
 * the nickname, so nickname must be non-null. toString labels it ExportConfigRequested.
 */
package unnamed;

public final class ExportConfigRequest implements ExportEvent {
   public final String nickname;

   public ExportConfigRequest(String nickname) {
      this.nickname = nickname;
   }

   @Override
   public final boolean equals(Object other) {
      return this != other ? (other instanceof ExportConfigRequest && this.nickname.equals(((ExportConfigRequest)other).nickname) ? true : false) : true;
   }

   @Override
   public final int hashCode() {
      return this.nickname.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ExportConfigRequested(nickname=");
      builder.append(this.nickname);
      builder.append(')');
      return builder.toString();
   }
}
