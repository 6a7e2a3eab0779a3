/*
 * Navigation argument type for Serializable values stored in a Bundle under a string key. The
 * first constructor rejects enum classes and passes true to the base. The two-argument constructor
 * accepts any Serializable class, enums included, and passes false. Equality and hashing depend
 * only on the wrapped class, and default values cannot be parsed from text.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public class SerializableNavType extends NavArgType {
    public final Class type;

    public SerializableNavType(Class cls) {
        super(true);
        if (!Serializable.class.isAssignableFrom(cls)) {
            // A class not assignable to Serializable is rejected before any field is set.
            Errors.illegalArgument(cls, " does not implement Serializable.");
            throw null;
        }
        if (!cls.isEnum()) {
            this.type = cls;
        } else {
            Errors.illegalArgument(cls, " is an Enum. You should use EnumType instead.");
            throw null;
        }
    }

    @Override
    public final Object get(String str, Bundle bundle) {
        return (Serializable) bundle.get(str);
    }

    @Override
    public String getName() {
        return this.type.getName();
    }

    @Override
    public final void put(Bundle bundle, String str, Object obj) {
        Serializable serializable = (Serializable) obj;
        // Class.cast throws ClassCastException for a non-null value of another class, so such a
        // value never reaches the bundle.
        this.type.cast(serializable);
        bundle.putSerializable(str, serializable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerializableNavType)) {
            return false;
        }
        return this.type.equals(((SerializableNavType) obj).type);
    }

    @Override
    public Serializable parseValue(String str) {
        throw new UnsupportedOperationException("Serializables don't support default values.");
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    public SerializableNavType(Class cls, int i2) {
        super(false);
        if (Serializable.class.isAssignableFrom(cls)) {
            this.type = cls;
        } else {
            Errors.illegalArgument(cls, " does not implement Serializable.");
            throw null;
        }
    }
}
