/*
 * Bundles many small callbacks into one Function1, and the variant byte fixed at construction
 * picks the behaviour. Each branch uses the stored nickName and casts the single argument to the
 * type that branch expects, so a caller must pair each variant with the matching argument type or
 * get a ClassCastException. The branches cover string fallbacks, Profile and Editor updates, SQL
 * against the configs table keyed by NICK_NAME, and an HMAC over the name. Every database branch
 * prepares a statement, binds nickName as parameter 1 and closes the statement in finally. Any
 * throwable is rethrown unwrapped through sneakyThrow, so checked exceptions escape invoke
 * undeclared.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

public final class ConfigOperation implements Function1 {
   /**
    * Selects the switch branch in invoke: values 0 to 16 have their own branch, and any other
    * value takes the default string branch.
    */
   public final byte variant;
   public final String nickName;

   /**
    * The parameters come name first, then variant, which is the reverse of the field order.
    */
   public ConfigOperation(String nickName, byte variant) {
      this.variant = variant;
      this.nickName = nickName;
   }

   @Override
   public final Object invoke(Object arg) {
      try {
         byte variant = this.variant;
         Unit unit = Unit.INSTANCE;
         String nickName = this.nickName;
         switch(variant) {
            case 0: {
               String text = (String)arg;
               // Empty input falls back to the stored name: "" gives nickName and "abc" gives
               // "abc"; a string of spaces is not empty and comes back as is.
               return text.length()==0?nickName:text;
            }
            case 1: {
               Profile profile = (Profile)arg;
               // Returns the Profile built by copy$default, with nickName added to the existing
               // tags through GeneralUtilsKt.plusElement.
               return Profile.copy$default(profile, false, (Icon)null, GeneralUtilsKt.plusElement(profile.tags, nickName), 3);
            }
            case 2: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               return unit;
            }
            case 3: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               return unit;
            }
            case 4: {
               SQLiteConnection connection = (SQLiteConnection)arg;
               // Yields a Boolean that is true only when at least one configs row has this
               // NICK_NAME.
               String sql = "SELECT EXISTS(SELECT 1 FROM configs WHERE NICK_NAME = ?)";
               SQLiteStatement statement = connection.prepare(sql);

               boolean exists;
               try {
                  statement.bindText(1, nickName);
                  boolean hasRow = statement.step();
                  boolean found;
                  // EXISTS yields one row holding 0 or 1. If step returns false, which means no
                  // row, the name counts as not found.
                  if(hasRow && (int)statement.getLong(0) != 0) {
                     found = true;
                  } else {
                     found = false;
                  }

                  exists = found;
               } finally {
                  // Closing in finally releases the statement even when binding or stepping
                  // throws, and the exception still propagates.
                  statement.close();
               }

               return exists;
            }
            case 5: {
               SQLiteConnection connection = (SQLiteConnection)arg;
               // Loads at most one row; if several rows share the name, SQLite decides which one
               // comes back.
               String sql = "SELECT * FROM configs WHERE NICK_NAME = ? LIMIT 1";
               SQLiteStatement statement = connection.prepare(sql);

               ConfigEntity result;
               try {
                  statement.bindText(1, nickName);
                  // Each column index is looked up by name through Columns.indexOf before
                  // stepping, so the reads below do not depend on the table's column order.
                  int idColumn = Columns.indexOf(statement, "id");
                  int nickNameColumn = Columns.indexOf(statement, "NICK_NAME");
                  int accessIpColumn = Columns.indexOf(statement, "ACCESS_IP");
                  int portsColumn = Columns.indexOf(statement, "PORTS");
                  int serverIpColumn = Columns.indexOf(statement, "SERVER_IP");
                  int serverPortColumn = Columns.indexOf(statement, "SERVER_PORT");
                  int serverTimeoutColumn = Columns.indexOf(statement, "SERVER_TIMEOUT");
                  int keyColumn = Columns.indexOf(statement, "KEY");
                  int keyBase64Column = Columns.indexOf(statement, "KEY_BASE64");
                  int hmacColumn = Columns.indexOf(statement, "HMAC");
                  int firstExtraTextColumn = Columns.indexOf(statement, "NAT_IP");
                  int secondExtraTextColumn = Columns.indexOf(statement, "NAT_PORT");
                  int serverCmdColumn = Columns.indexOf(statement, "SERVER_CMD");
                  int hmacBase64Column = Columns.indexOf(statement, "HMAC_BASE64");
                  int sshCmdColumn = Columns.indexOf(statement, "SSH_CMD");
                  int legacyColumn = Columns.indexOf(statement, "LEGACY");
                  int protocolColumn = Columns.indexOf(statement, "PROTOCOL");
                  int digestTypeColumn = Columns.indexOf(statement, "DIGEST_TYPE");
                  int hmacTypeColumn = Columns.indexOf(statement, "HMAC_TYPE");
                  int keepOpenColumn = Columns.indexOf(statement, "KEEP_OPEN");
                  int firstExtraLongColumn = Columns.indexOf(statement, "GPG_SIG");
                  int secondExtraLongColumn = Columns.indexOf(statement, "GPG_KEY");
                  int extraFlagColumn = Columns.indexOf(statement, "USE_GPG");
                  int knockSequenceColumn = Columns.indexOf(statement, "KNOCK_SEQUENCE");
                  int knockDelayColumn = Columns.indexOf(statement, "KNOCK_DELAY");
                  int trailingTextColumn = Columns.indexOf(statement, "WAKE_ON_LAN");
                  // When no row matches, this branch returns null instead of throwing, so callers
                  // must handle a missing config.
                  if(statement.step()) {
                     long id = statement.getLong(idColumn);
                     String rowNickName = statement.getText(nickNameColumn);
                     String accessIp = statement.getText(accessIpColumn);
                     String ports = statement.getText(portsColumn);
                     String serverIp = statement.getText(serverIpColumn);
                     String serverPort = statement.getText(serverPortColumn);
                     String serverTimeout = statement.getText(serverTimeoutColumn);
                     String key = statement.getText(keyColumn);
                     long keyBase64Raw = statement.getLong(keyBase64Column);
                     boolean keyBase64;
                     // Integer columns become booleans by a nonzero test: 1 gives true and 0 gives
                     // false. The long is narrowed to int first, so only its low 32 bits count.
                     if((int)keyBase64Raw != 0) {
                        keyBase64 = true;
                     } else {
                        keyBase64 = false;
                     }

                     String hmac = statement.getText(hmacColumn);
                     String firstExtraText = statement.getText(firstExtraTextColumn);
                     String secondExtraText = statement.getText(secondExtraTextColumn);
                     String serverCmd = statement.getText(serverCmdColumn);
                     long hmacBase64Raw = statement.getLong(hmacBase64Column);
                     boolean hmacBase64;
                     if((int)hmacBase64Raw != 0) {
                        hmacBase64 = true;
                     } else {
                        hmacBase64 = false;
                     }

                     String sshCmd = statement.getText(sshCmdColumn);
                     long legacyRaw = statement.getLong(legacyColumn);
                     boolean legacy;
                     if((int)legacyRaw != 0) {
                        legacy = true;
                     } else {
                        legacy = false;
                     }

                     String protocol = statement.getText(protocolColumn);
                     String digestType = statement.getText(digestTypeColumn);
                     String hmacType = statement.getText(hmacTypeColumn);
                     long keepOpenRaw = statement.getLong(keepOpenColumn);
                     boolean keepOpen;
                     if((int)keepOpenRaw != 0) {
                        keepOpen = true;
                     } else {
                        keepOpen = false;
                     }

                     long firstExtraLong = statement.getLong(firstExtraLongColumn);
                     long secondExtraLong = statement.getLong(secondExtraLongColumn);
                     long extraFlagRaw = statement.getLong(extraFlagColumn);
                     boolean extraFlag;
                     if((int)extraFlagRaw != 0) {
                        extraFlag = true;
                     } else {
                        extraFlag = false;
                     }

                     String knockSequence = statement.getText(knockSequenceColumn);
                     // KNOCK_DELAY is narrowed from long to int, which keeps only its low 32 bits.
                     int knockDelay = (int)statement.getLong(knockDelayColumn);
                     String trailingText = statement.getText(trailingTextColumn);
                     // The arguments follow the order of the reads above. Keep that order when
                     // editing, because many neighbouring arguments are Strings and a swap would
                     // still compile.
                     ConfigEntity entity = new ConfigEntity(id, rowNickName, accessIp, ports, serverIp, serverPort, serverTimeout, key, keyBase64, hmac, firstExtraText, secondExtraText, serverCmd, hmacBase64, sshCmd, legacy, protocol, digestType, hmacType, keepOpen, firstExtraLong, secondExtraLong, extraFlag, knockSequence, knockDelay, trailingText);
                     result = entity;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 6: {
               SQLiteConnection connection = (SQLiteConnection)arg;
               String sql = "DELETE FROM configs WHERE NICK_NAME = ?";
               SQLiteStatement statement = connection.prepare(sql);

               try {
                  statement.bindText(1, nickName);
                  // The step result is ignored, so deleting a name that has no rows is not an
                  // error and still returns Unit.
                  statement.step();
               } finally {
                  statement.close();
               }

               return unit;
            }
            case 7: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               return unit;
            }
            case 8: {
               Editor editor = (Editor)arg;
               Property[] properties = EditorOps.PROPERTIES;
               Key key = Keys.KEY;
               Property property = EditorOps.PROPERTIES[2];
               // Writes nickName under Keys.KEY with editor.put directly, not through
               // EditorOps.setName as the neighbouring branches do.
               editor.put(key, nickName);
               return unit;
            }
            case 9: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               return unit;
            }
            case 10: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               // Sets the name as the name-only branches do, then calls EditorOps.setFlag with 5;
               // branches 10 and 11 are identical.
               EditorOps.setFlag(editor, 5);
               return unit;
            }
            case 11: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               EditorOps.setFlag(editor, 5);
               return unit;
            }
            case 12: {
               byte[] keyBytes = (byte[])arg;
               // A fresh 16-byte nonce from SecureRandom on each call means two calls with the
               // same key and name give different outputs.
               byte[] nonce = new byte[16];
               (new SecureRandom()).nextBytes(nonce);
               // The argument is the MAC key. getInstance and init can throw checked exceptions,
               // which the outer catch rethrows unwrapped.
               Mac mac = Mac.getInstance("HmacSHA256");
               SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "HmacSHA256");
               mac.init(keySpec);
               // The nonce goes in before the name, so the MAC covers the nonce followed by the
               // UTF-8 bytes of the name.
               mac.update(nonce);
               Charset charset = Charsets.UTF_8;
               byte[] payload = nickName.getBytes(charset);
               byte[] digest = mac.doFinal(payload);
               // HmacSHA256 yields a 32-byte digest, and ByteArrays.concat receives the 16-byte
               // nonce first, followed by the digest.
               byte[] combined = ByteArrays.concat(nonce, digest);
               return new ByteArrayKey(combined);
            }
            case 13: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               return unit;
            }
            case 14: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               // Sets the name first, then calls EditorOps.reset on the same editor.
               EditorOps.reset(editor);
               return unit;
            }
            case 15: {
               Editor editor = (Editor)arg;
               EditorOps.setName(editor, nickName);
               return unit;
            }
            case 16: {
               Editor editor = (Editor)arg;
               // Unlike the other Editor branches, this one passes nickName to EditorOps.setHost.
               EditorOps.setHost(editor, nickName);
               return unit;
            }
            default: {
               String text = (String)arg;
               // When TextUtils.isBlank is true, the longer of text and nickName wins, and a tie
               // goes to text; otherwise nickName is put in front of text. With nickName "abc": a
               // blank text of length 4 is returned, a blank text of length 1 gives "abc", and "x"
               // gives "abcx".
               return TextUtils.isBlank(text) ? (text.length() >= nickName.length() ? text : nickName) : nickName.concat(text);
            }
         }
      } catch (Throwable thrown) {
         // Catching Throwable and rethrowing through sneakyThrow lets checked exceptions from the
         // MAC and SQL calls leave invoke, which cannot declare them.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
