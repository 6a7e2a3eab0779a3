/*
 * UI event asking to pick an export target for a file name; equality and hashing use fileName
 * alone.
 */
package unnamed;

public final class PickExportTarget implements UiEvent {
    public final String fileName;

    public PickExportTarget(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickExportTarget)) {
            return false;
        }
        // fileName must be non-null, since both equals and hashCode call methods on it.
        return this.fileName.equals(((PickExportTarget) other).fileName);
    }

    @Override
    public int hashCode() {
        return this.fileName.hashCode();
    }

    @Override
    public String toString() {
        return "PickExportTarget(fileName=" + this.fileName + ")";
    }
}
