/*
 * Reads and writes a cookie extension made of an 8-byte client cookie, optionally followed by a
 * server cookie. decode fills the two arrays from a buffer, encode writes them back in the same
 * order, and describe shows them as hex separated by a space.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CookieExtension extends Extension {
    public byte[] clientCookie;
    public byte[] serverCookie;

    @Override
    public final void decode(DecodeBuffer in) {
        int remain = ((ByteBuffer)in.buffer).remaining();
        // How the remaining length is handled. Under 8 bytes, an error is logged and nothing is
        // set. Exactly 8 gives a client cookie only. From 9 to 15, or over 40, the client cookie
        // is kept but the server cookie is skipped with an error. From 16 to 40, all remaining
        // bytes become the server cookie; for example, 24 bytes give 8 + 16.
        if(remain >= 8){
            this.clientCookie = in.readBytes(8);
            if(remain > 8) {
                if(remain < 16 || remain > 40){
                    Logger.error("invalid length of server cookie");
                    return;
                }
                this.serverCookie = in.readRemaining();
            }
        }else {
            Logger.error("invalid length of client cookie");
        }
    }
    @Override
    public final String describe() {
        byte[] server = this.serverCookie;
        byte[] client = this.clientCookie;
        String text;
        if(server != null) {
            text = new StringBuilder(GeneralUtilsKt.toHexString(client)).append(" ").append(GeneralUtilsKt.toHexString(this.serverCookie)).toString();
        }else{
            text = GeneralUtilsKt.toHexString(client);
        }

        return text;
    }
    @Override
    public final void encode(EncodeBuffer out){
        // The client cookie is written first and the server cookie only when present, matching the
        // decode order.
        out.write(this.clientCookie);
        byte[] server = this.serverCookie;
        if(server != null) {
            out.write(server, 0, server.length);
        }
    }

    public CookieExtension(int type) {
        super(type);
    }
}
