/*
 * Immutable bundle of nine card action callbacks with value equality, so two bundles holding equal
 * callbacks compare and hash alike. equals, hashCode and toString walk the fields in constructor
 * order, not declaration order.
 */
package unnamed;

public final class ConfigCardActions {

    public final kotlin.jvm.functions.Function1 onDelete;

    public final kotlin.jvm.functions.Function1 onDiagnose;

    public final kotlin.jvm.functions.Function1 onDuplicate;

    public final kotlin.jvm.functions.Function1 onEdit;

    public final kotlin.jvm.functions.Function1 onExportFile;

    public final kotlin.jvm.functions.Function1 onExportQr;

    public final kotlin.jvm.functions.Function1 onKnock;

    public final kotlin.jvm.functions.Function1 onWake;

    public final kotlin.jvm.functions.Function1 onWriteNfc;

    public ConfigCardActions(kotlin.jvm.functions.Function1 onKnock, kotlin.jvm.functions.Function1 onEdit, kotlin.jvm.functions.Function1 onDuplicate, kotlin.jvm.functions.Function1 onWriteNfc, kotlin.jvm.functions.Function1 onExportQr, kotlin.jvm.functions.Function1 onExportFile, kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function1 onDiagnose, kotlin.jvm.functions.Function1 onWake) {
        this.onKnock = onKnock;
        this.onEdit = onEdit;
        this.onDuplicate = onDuplicate;
        this.onWriteNfc = onWriteNfc;
        this.onExportQr = onExportQr;
        this.onExportFile = onExportFile;
        this.onDelete = onDelete;
        this.onDiagnose = onDiagnose;
        this.onWake = onWake;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigCardActions)) {
            return false;
        }
        ConfigCardActions other = (ConfigCardActions) obj;
        // onKnock, onDuplicate, onExportFile, onDelete and onWake are compared with
        // equalsNullable, the other four with their own equals; the first mismatching field ends
        // the check.
        return EqualityUtils.equalsNullable(this.onKnock, other.onKnock) && this.onEdit.equals(other.onEdit) && EqualityUtils.equalsNullable(this.onDuplicate, other.onDuplicate) && this.onWriteNfc.equals(other.onWriteNfc) && this.onExportQr.equals(other.onExportQr) && EqualityUtils.equalsNullable(this.onExportFile, other.onExportFile) && EqualityUtils.equalsNullable(this.onDelete, other.onDelete) && this.onDiagnose.equals(other.onDiagnose) && EqualityUtils.equalsNullable(this.onWake, other.onWake);
    }

    public final int hashCode() {
        // Folds the hashes in constructor order with factor 31, giving onKnock times 31^8 plus
        // onEdit times 31^7 and so on down to onWake, with int overflow wrapping; swapping two
        // different callbacks between slots therefore changes the hash.
        return this.onWake.hashCode() + ((this.onDiagnose.hashCode() + ((this.onDelete.hashCode() + ((this.onExportFile.hashCode() + ((this.onExportQr.hashCode() + ((this.onWriteNfc.hashCode() + ((this.onDuplicate.hashCode() + ((this.onEdit.hashCode() + (this.onKnock.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Lists every callback in constructor order as name=value pairs.
        return "ConfigCardActions(onKnock=" + this.onKnock + ", onEdit=" + this.onEdit + ", onDuplicate=" + this.onDuplicate + ", onWriteNfc=" + this.onWriteNfc + ", onExportQr=" + this.onExportQr + ", onExportFile=" + this.onExportFile + ", onDelete=" + this.onDelete + ", onDiagnose=" + this.onDiagnose + ", onWake=" + this.onWake + ")";
    }
}
