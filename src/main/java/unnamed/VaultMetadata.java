/*
 * Value holder pairing a master key alias with a lock flag; equality, hashing and the text form
 * are all built from both fields.
 */
package unnamed;

public final class VaultMetadata {
    public final String masterKeyAlias;
    public final boolean lockEnabled;

    public VaultMetadata(String str, boolean z) {
        this.masterKeyAlias = str;
        this.lockEnabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultMetadata)) {
            return false;
        }
        VaultMetadata vaultMetadata = (VaultMetadata) obj;
        // Aliases are compared through StringUtils.areEqual rather than equals, since the alias
        // field can hold null.
        if (!StringUtils.areEqual(this.masterKeyAlias, vaultMetadata.masterKeyAlias)) {
            return false;
        }
        return this.lockEnabled == vaultMetadata.lockEnabled;
    }

    @Override
    public final int hashCode() {
        String str = this.masterKeyAlias;
        // A null alias hashes as 0; for example, a null alias with lockEnabled false gives 0 * 31
        // + Boolean.hashCode(false) = 1237.
        return Boolean.hashCode(this.lockEnabled) + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "VaultMetadata(masterKeyAlias=" + this.masterKeyAlias + ", lockEnabled=" + this.lockEnabled + ')';
    }
}
