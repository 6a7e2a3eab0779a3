package unnamed;

/**
 * Serializable configuration. The mask constructor fills in defaults for absent fields. The plain
 * constructor takes every value as given and rejects null strings.
 */
@SerialType
public final class BackupConfig {
    public static final BackupConfigCompanion Companion = new BackupConfigCompanion();
    public final String nickName;
    public final String accessIp;
    public final String ports;
    public final String serverIp;
    public final String serverPort;
    public final String serverTimeout;
    public final String key;
    public final boolean keyBase64;
    public final String hmac;
    public final String natIp;
    public final String natPort;
    public final String serverCmd;
    public final boolean hmacBase64;
    public final String sshCmd;
    public final boolean legacy;
    public final String protocol;
    public final String digestType;
    public final String hmacType;
    public final boolean keepOpen;
    public final long gpgSig;
    public final long gpgKey;
    public final Boolean useGpg;
    public final String knockSequence;
    public final int knockDelay;
    public final String wakeOnLan;

    // Each bit of seenMask marks a field that was present; absent fields take their defaults.
    public BackupConfig(int seenMask, String nickName, String accessIp, String ports, String serverIp, String serverPort, String serverTimeout, String key, boolean keyBase64, String hmac, String natIp, String natPort, String serverCmd, boolean hmacBase64, String sshCmd, boolean legacy, String protocol, String digestType, String hmacType, boolean keepOpen, long gpgSig, long gpgKey, Boolean useGpg, String knockSequence, int knockDelay, String wakeOnLan) {
        // Bit n, counting from 0, marks the nth declared field. nickName is bit 0 and the only
        // required field; wakeOnLan is bit 24 (16777216). Example: seenMask 17 (1 + 16) takes
        // nickName and serverPort from the arguments and defaults everything else, so accessIp is
        // "Resolve IP", protocol is "udp" and knockDelay is 500.
        if(1 != (seenMask & 1)) {
            SerializationErrors.throwMissingFields(seenMask, BackupConfigSerializer.INSTANCE.getDescriptor());
            // If the helper returns, throw null still raises NullPointerException, so no instance
            // is built without bit 0.
            throw null;
        }
        // A set bit takes the argument as passed; this constructor does no null checks.
        this.nickName = nickName;
        if((seenMask & 2) == 0) {
            this.accessIp = "Resolve IP";
        } else {
            this.accessIp = accessIp;
        }
        if((seenMask & 4) == 0) {
            this.ports = "";
        } else {
            this.ports = ports;
        }
        if((seenMask & 8) == 0) {
            this.serverIp = "";
        } else {
            this.serverIp = serverIp;
        }
        if((seenMask & 16) == 0) {
            this.serverPort = "62201";
        } else {
            this.serverPort = serverPort;
        }
        if((seenMask & 32) == 0) {
            this.serverTimeout = "";
        } else {
            this.serverTimeout = serverTimeout;
        }
        if((seenMask & 64) == 0) {
            this.key = "";
        } else {
            this.key = key;
        }
        if((seenMask & 128) == 0) {
            this.keyBase64 = false;
        } else {
            this.keyBase64 = keyBase64;
        }
        if((seenMask & 256) == 0) {
            this.hmac = "";
        } else {
            this.hmac = hmac;
        }
        if((seenMask & 512) == 0) {
            this.natIp = "";
        } else {
            this.natIp = natIp;
        }
        if((seenMask & 1024) == 0) {
            this.natPort = "";
        } else {
            this.natPort = natPort;
        }
        if((seenMask & 2048) == 0) {
            this.serverCmd = "";
        } else {
            this.serverCmd = serverCmd;
        }
        if((seenMask & 4096) == 0) {
            this.hmacBase64 = false;
        } else {
            this.hmacBase64 = hmacBase64;
        }
        if((seenMask & 8192) == 0) {
            this.sshCmd = "";
        } else {
            this.sshCmd = sshCmd;
        }
        if((seenMask & 16384) == 0) {
            this.legacy = false;
        } else {
            this.legacy = legacy;
        }
        if((32768 & seenMask) == 0) {
            this.protocol = "udp";
        } else {
            this.protocol = protocol;
        }
        if((65536 & seenMask) == 0) {
            this.digestType = "SHA256";
        } else {
            this.digestType = digestType;
        }
        if((131072 & seenMask) == 0) {
            this.hmacType = "SHA256";
        } else {
            this.hmacType = hmacType;
        }
        if((262144 & seenMask) == 0) {
            this.keepOpen = false;
        } else {
            this.keepOpen = keepOpen;
        }
        // An absent gpgSig or gpgKey becomes 0.
        this.gpgSig = (524288 & seenMask) == 0 ? 0L : gpgSig;
        this.gpgKey = (1048576 & seenMask) == 0 ? 0L : gpgKey;
        if((2097152 & seenMask) == 0) {
            // An absent useGpg stays null, which is distinct from an explicit false. It is the
            // only field whose type allows null.
            this.useGpg = null;
        } else {
            this.useGpg = useGpg;
        }
        if((4194304 & seenMask) == 0) {
            this.knockSequence = "";
        } else {
            this.knockSequence = knockSequence;
        }
        // An absent knockDelay becomes 500.
        this.knockDelay = (8388608 & seenMask) == 0 ? 500 : knockDelay;
        if((seenMask & 16777216) == 0) {
            this.wakeOnLan = "";
        } else {
            this.wakeOnLan = wakeOnLan;
        }
    }

    /**
     * Compares all 25 fields. useGpg goes through areEqual because it may be null. Keep this in
     * step with hashCode.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof BackupConfig)) {
            return false;
        }
        BackupConfig backupConfig = (BackupConfig) obj;
        if(!Objects2.areEqual(this.nickName, backupConfig.nickName)) {
            return false;
        }
        if(!Objects2.areEqual(this.accessIp, backupConfig.accessIp)) {
            return false;
        }
        if(!Objects2.areEqual(this.ports, backupConfig.ports)) {
            return false;
        }
        if(!Objects2.areEqual(this.serverIp, backupConfig.serverIp)) {
            return false;
        }
        if(!Objects2.areEqual(this.serverPort, backupConfig.serverPort)) {
            return false;
        }
        if(!Objects2.areEqual(this.serverTimeout, backupConfig.serverTimeout)) {
            return false;
        }
        if(!Objects2.areEqual(this.key, backupConfig.key)) {
            return false;
        }
        if(this.keyBase64 != backupConfig.keyBase64) {
            return false;
        }
        if(!Objects2.areEqual(this.hmac, backupConfig.hmac)) {
            return false;
        }
        if(!Objects2.areEqual(this.natIp, backupConfig.natIp)) {
            return false;
        }
        if(!Objects2.areEqual(this.natPort, backupConfig.natPort)) {
            return false;
        }
        if(!Objects2.areEqual(this.serverCmd, backupConfig.serverCmd)) {
            return false;
        }
        if(this.hmacBase64 != backupConfig.hmacBase64) {
            return false;
        }
        if(!Objects2.areEqual(this.sshCmd, backupConfig.sshCmd)) {
            return false;
        }
        if(this.legacy != backupConfig.legacy) {
            return false;
        }
        if(!Objects2.areEqual(this.protocol, backupConfig.protocol)) {
            return false;
        }
        if(!Objects2.areEqual(this.digestType, backupConfig.digestType)) {
            return false;
        }
        if(!Objects2.areEqual(this.hmacType, backupConfig.hmacType)) {
            return false;
        }
        if(this.keepOpen != backupConfig.keepOpen) {
            return false;
        }
        if(this.gpgSig != backupConfig.gpgSig) {
            return false;
        }
        if(this.gpgKey != backupConfig.gpgKey) {
            return false;
        }
        if(!Objects2.areEqual(this.useGpg, backupConfig.useGpg)) {
            return false;
        }
        if(!Objects2.areEqual(this.knockSequence, backupConfig.knockSequence)) {
            return false;
        }
        if(this.knockDelay != backupConfig.knockDelay) {
            return false;
        }
        return Objects2.areEqual(this.wakeOnLan, backupConfig.wakeOnLan);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hash20;
        int hash21;
        // nickName, and wakeOnLan at the end, have hashCode called directly, so both must be
        // non-null here.
        int hash1 = this.nickName.hashCode() * 31;
        int hash2 = Strings.hashString(this.accessIp, hash1, 31);
        int hash3 = Strings.hashString(this.ports, hash2, 31);
        int hash4 = Strings.hashString(this.serverIp, hash3, 31);
        int hash5 = Strings.hashString(this.serverPort, hash4, 31);
        int hash6 = Strings.hashString(this.serverTimeout, hash5, 31);
        int hash7 = Strings.hashString(this.key, hash6, 31);
        int hash8 = Strings.hashBoolean(hash7, 31, this.keyBase64);
        int hash9 = Strings.hashString(this.hmac, hash8, 31);
        int hash10 = Strings.hashString(this.natIp, hash9, 31);
        int hash11 = Strings.hashString(this.natPort, hash10, 31);
        int hash12 = Strings.hashString(this.serverCmd, hash11, 31);
        int hash13 = Strings.hashBoolean(hash12, 31, this.hmacBase64);
        int hash14 = Strings.hashString(this.sshCmd, hash13, 31);
        int hash15 = Strings.hashBoolean(hash14, 31, this.legacy);
        int hash16 = Strings.hashString(this.protocol, hash15, 31);
        int hash17 = Strings.hashString(this.digestType, hash16, 31);
        int hash18 = Strings.hashString(this.hmacType, hash17, 31);
        int hash19 = Strings.hashBoolean(hash18, 31, this.keepOpen);
        hash20 = Strings.hashLong(this.gpgSig, hash19, 31);
        hash21 = Strings.hashLong(this.gpgKey, hash20, 31);
        Boolean useGpg = this.useGpg;
        // This is the tail of the chain: useGpg (0 when null), then knockSequence and knockDelay,
        // and finally wakeOnLan added without a further multiply. The order matches equals.
        return this.wakeOnLan.hashCode() + DataClassHelper.hashInt(this.knockDelay, Strings.hashString(this.knockSequence, (hash21 + (useGpg == null ? 0 : useGpg.hashCode())) * 31, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints every field in declaration order, including key and hmac as stored.
        StringBuilder builder = DataClassHelper.startBuilder("BackupConfig(nickName=", this.nickName, ", accessIp=", this.accessIp, ", ports=");
        DataClassHelper.appendPair(builder, this.ports, ", serverIp=", this.serverIp, ", serverPort=");
        DataClassHelper.appendPair(builder, this.serverPort, ", serverTimeout=", this.serverTimeout, ", key=");
        builder.append(this.key);
        builder.append(", keyBase64=");
        builder.append(this.keyBase64);
        builder.append(", hmac=");
        DataClassHelper.appendPair(builder, this.hmac, ", natIp=", this.natIp, ", natPort=");
        DataClassHelper.appendPair(builder, this.natPort, ", serverCmd=", this.serverCmd, ", hmacBase64=");
        builder.append(this.hmacBase64);
        builder.append(", sshCmd=");
        builder.append(this.sshCmd);
        builder.append(", legacy=");
        builder.append(this.legacy);
        builder.append(", protocol=");
        builder.append(this.protocol);
        builder.append(", digestType=");
        DataClassHelper.appendPair(builder, this.digestType, ", hmacType=", this.hmacType, ", keepOpen=");
        builder.append(this.keepOpen);
        builder.append(", gpgSig=");
        builder.append(this.gpgSig);
        builder.append(", gpgKey=");
        builder.append(this.gpgKey);
        builder.append(", useGpg=");
        builder.append(this.useGpg);
        builder.append(", knockSequence=");
        builder.append(this.knockSequence);
        builder.append(", knockDelay=");
        builder.append(this.knockDelay);
        builder.append(", wakeOnLan=");
        builder.append(this.wakeOnLan);
        builder.append(")");
        return builder.toString();
    }

    /**
     * getClass() rejects null for every String argument; useGpg may be null. Unlike the mask
     * constructor, no defaults are applied.
     */
    public BackupConfig(String nickName, String accessIp, String ports, String serverIp, String serverPort, String serverTimeout, String key, boolean keyBase64, String hmac, String natIp, String natPort, String serverCmd, boolean hmacBase64, String sshCmd, boolean legacy, String protocol, String digestType, String hmacType, boolean keepOpen, long gpgSig, long gpgKey, Boolean useGpg, String knockSequence, int knockDelay, String wakeOnLan) {
        nickName.getClass();
        accessIp.getClass();
        ports.getClass();
        serverIp.getClass();
        serverPort.getClass();
        serverTimeout.getClass();
        key.getClass();
        hmac.getClass();
        natIp.getClass();
        natPort.getClass();
        serverCmd.getClass();
        sshCmd.getClass();
        protocol.getClass();
        digestType.getClass();
        hmacType.getClass();
        knockSequence.getClass();
        wakeOnLan.getClass();
        this.nickName = nickName;
        this.accessIp = accessIp;
        this.ports = ports;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.serverTimeout = serverTimeout;
        this.key = key;
        this.keyBase64 = keyBase64;
        this.hmac = hmac;
        this.natIp = natIp;
        this.natPort = natPort;
        this.serverCmd = serverCmd;
        this.hmacBase64 = hmacBase64;
        this.sshCmd = sshCmd;
        this.legacy = legacy;
        this.protocol = protocol;
        this.digestType = digestType;
        this.hmacType = hmacType;
        this.keepOpen = keepOpen;
        this.gpgSig = gpgSig;
        this.gpgKey = gpgKey;
        this.useGpg = useGpg;
        this.knockSequence = knockSequence;
        this.knockDelay = knockDelay;
        this.wakeOnLan = wakeOnLan;
    }
}
