package unnamed

/** Digest and HMAC types of an SPA packet, in fwknop's order (the digest step reads the ordinal). */
enum class SpaDigest(val macName: String) {
    MD5("HmacMD5"),
    SHA1("HmacSHA1"),
    SHA256("HmacSHA256"),
    SHA384("HmacSHA384"),
    SHA512("HmacSHA512")
}
