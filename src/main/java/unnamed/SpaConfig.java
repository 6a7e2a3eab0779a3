/*
 * Immutable profile for a single-packet-authorization target. It holds the nickname, server,
 * access, source IP, crypto, external-app and method settings, plus optional wake-on-LAN settings.
 * The main constructor rejects null for every part except wakeOnLan, and a second constructor
 * first applies defaults chosen by a bitmask. getKnockType derives the action from method and
 * wakeOnLan. equals and hashCode cover all eight fields, and toString redacts the nickname.
 */
package unnamed;

public final class SpaConfig {
    public final AccessConfig access;
    public final CryptoConfig crypto;
    public final ExternalAppConfig externalApp;
    public final MethodConfig method;
    public final String nickname;
    public final ServerConfig server;
    public final SourceIpConfig sourceIp;
    public final WakeOnLanConfig wakeOnLan;

    public SpaConfig(String nickname, ServerConfig server, AccessConfig access, SourceIpConfig sourceIp, CryptoConfig crypto, ExternalAppConfig externalApp, MethodConfig method, WakeOnLanConfig wakeOnLan) {
        // Each getClass() call works as a null check, throwing NullPointerException for a null
        // argument. wakeOnLan is the only field left unchecked and may be null.
        nickname.getClass();
        server.getClass();
        access.getClass();
        sourceIp.getClass();
        crypto.getClass();
        externalApp.getClass();
        method.getClass();
        this.nickname = nickname;
        this.server = server;
        this.access = access;
        this.sourceIp = sourceIp;
        this.crypto = crypto;
        this.externalApp = externalApp;
        this.method = method;
        this.wakeOnLan = wakeOnLan;
    }

    public SpaConfig(String str, ServerConfig serverConfig, AccessConfig accessConfig, SourceIpConfig sourceIpConfig, CryptoConfig cryptoConfig, ExternalAppConfig externalAppConfig, MethodConfig methodConfig, WakeOnLanConfig wakeOnLanConfig, int i) {
        // Bit 64 replaces method with SpaKnock.INSTANCE and bit 128 forces wakeOnLan to null; other
        // bits are ignored.
        this(str, serverConfig, accessConfig, sourceIpConfig, cryptoConfig, externalAppConfig, (i & 64) != 0 ? SpaKnock.INSTANCE : methodConfig, (i & 128) != 0 ? null : wakeOnLanConfig);
    }

    /**
     * Order matters here: a PortKnockMethod gives PORT_KNOCK even when wakeOnLan is set. Otherwise
     * a non-null wakeOnLan gives WAKE_ON_LAN, and FWKNOP is returned in all other cases.
     */
    public final ActionForMethod getKnockType() {
        if (this.method instanceof PortKnockMethod) {
            return ActionForMethod.PORT_KNOCK;
        }
        if (this.wakeOnLan != null) {
            return ActionForMethod.WAKE_ON_LAN;
        }
        return ActionForMethod.FWKNOP;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpaConfig)) {
            return false;
        }
        SpaConfig spaConfig = (SpaConfig) obj;
        // Two configs are equal only when all eight fields match through EqualityUtil, wakeOnLan
        // included.
        if (!EqualityUtil.areEqual(this.nickname, spaConfig.nickname)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.server, spaConfig.server)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.access, spaConfig.access)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.sourceIp, spaConfig.sourceIp)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.crypto, spaConfig.crypto)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.externalApp, spaConfig.externalApp)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.method, spaConfig.method)) {
            return false;
        }
        if (!EqualityUtil.areEqual(this.wakeOnLan, spaConfig.wakeOnLan)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. The first seven fields are
        // hashed directly because the constructor rejects null for them, and a null wakeOnLan adds
        // 0.
        int hashCode = (this.server.hashCode() + (this.nickname.hashCode() * 31)) * 31;
        int hashCode2 = (this.access.hashCode() + hashCode) * 31;
        int hashCode3 = (this.sourceIp.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.crypto.hashCode() + hashCode3) * 31;
        int hashCode5 = (this.externalApp.hashCode() + hashCode4) * 31;
        int hashCode6 = (this.method.hashCode() + hashCode5) * 31;
        WakeOnLanConfig wakeOnLanConfig = this.wakeOnLan;
        return hashCode6 + (wakeOnLanConfig == null ? 0 : wakeOnLanConfig.hashCode());
    }

    public final String toString() {
        // Only the nickname passes through Redactor; every other field is printed by its own
        // toString.
        return "SpaConfig(nickname=" + Redactor.redact(this.nickname) + ", server=" + this.server + ", access=" + this.access + ", sourceIp=" + this.sourceIp + ", crypto=" + this.crypto + ", externalApp=" + this.externalApp + ", method=" + this.method + ", wakeOnLan=" + this.wakeOnLan + ')';
    }
}
