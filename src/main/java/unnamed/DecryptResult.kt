package unnamed

/**
 * The result of decrypting a password-encrypted envelope: the plain bytes, a failed
 * authentication (wrong password), or malformed input. Each outcome class implements it.
 */
interface DecryptResult
