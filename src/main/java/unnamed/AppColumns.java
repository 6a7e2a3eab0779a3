/*
 * Immutable value holding one non-null command string, and compared, hashed and printed by that
 * string alone.
 */
package unnamed;

public final class AppColumns {
    public final String command;

    public AppColumns(String command) {
        // Calling getClass throws NullPointerException on a null command, so equals and hashCode
        // can dereference it without checks.
        command.getClass();
        this.command = command;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppColumns)) return false;
        AppColumns that = (AppColumns) other;
        if (!StringUtils.areEqual(this.command, that.command)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.command.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.concat("AppColumns(command=", this.command, ")");
    }
}
