/*
 * Serializable navigation target that holds one nickname string, and is compared, hashed and
 * printed by that nickname alone. Code builds it with the one-argument constructor. The
 * two-argument constructor follows the kotlinx.serialization pattern, where a bitmask records
 * which fields are present.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class NfcWriteRoute {
    public static final Companion Companion = new Companion();
    public static final class Companion {}
    public final String nickname;
    public NfcWriteRoute(String str) {
        this.nickname = str;
    }
    public NfcWriteRoute(int i, String str) {
        // Bit 0 of the mask means nickname is present. For example, i=1 stores it, while i=0
        // reports the missing field against the serializer's descriptor.
        if (1 == (i & 1)) {
            this.nickname = str;
        } else {
            SerializationErrors.throwMissingFields(i, NfcWriteRouteSerializer.INSTANCE.getDescriptor());
            throw (RuntimeException) null;
        }
    }
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NfcWriteRoute)) {
            return false;
        }
        NfcWriteRoute nfcWriteRoute = (NfcWriteRoute) obj;
        if (!StringUtils.areEqual(this.nickname, nfcWriteRoute.nickname)) {
            return false;
        }
        return true;
    }
    @Override // java.lang.Object
    public final int hashCode() {
        // Calls hashCode directly, so a null nickname would throw here.
        return this.nickname.hashCode();
    }
    @Override // java.lang.Object
    public final String toString() {
        return StringConcat.concat("NfcWriteRoute(nickname=", this.nickname, ")");
    }
}
