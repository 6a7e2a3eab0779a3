/*
 * Immutable value that pairs a bullet spec with its indentation level and start position, giving
 * field-wise equals, hashCode and a readable toString.
 */
package unnamed;

public final class BulletSpanWithLevel {
    public final BulletSpec bullet;
    public final int indentationLevel;
    public final int start;

    public BulletSpanWithLevel(BulletSpec bulletSpec, int i, int i2) {
        this.bullet = bulletSpec;
        this.indentationLevel = i;
        this.start = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BulletSpanWithLevel)) {
            return false;
        }
        BulletSpanWithLevel bulletSpanWithLevel = (BulletSpanWithLevel) obj;
        // All three fields must match for equality: the bullet through EqualityUtil, then the
        // level and start as plain ints.
        if (!EqualityUtil.areEqual(this.bullet, bulletSpanWithLevel.bullet)) {
            return false;
        }
        if (this.indentationLevel != bulletSpanWithLevel.indentationLevel) {
            return false;
        }
        return this.start == bulletSpanWithLevel.start;
    }

    public final int hashCode() {
        // Mixes all three fields so that equal instances hash alike. bullet.hashCode() is called
        // directly here, so bullet must not be null.
        return Integer.hashCode(this.start) + HashUtils.mix(this.indentationLevel, this.bullet.hashCode() * 31, 31);
    }

    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("BulletSpanWithLevel(bullet=").append(this.bullet).append(", indentationLevel=").append(this.indentationLevel)
                .append(", start="), this.start, ")");
    }
}
