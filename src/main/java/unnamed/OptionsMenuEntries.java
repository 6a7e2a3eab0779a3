/*
 * The entries of a profile card's options menu: duplicate, write to an NFC tag (only with an NFC
 * adapter and not for a wake-on-LAN profile), QR pages, export to a file, diagnostics (not for
 * wake-on-LAN) and delete. Each closes the menu and hands the profile's name to its callback.
 */
package unnamed;

import fr.dalrevia.fwknop.R;

import kotlin.Unit;

public final class OptionsMenuEntries implements TernaryFunction {
    public final ConfigCardActions actions;
    public final String name;
    public final boolean notWakeOnLan;
    public final boolean nfcAvailable;
    public final xs2 expanded;

    public OptionsMenuEntries(ConfigCardActions actions, String name, boolean notWakeOnLan, boolean nfcAvailable, xs2 expanded) {
        this.actions = actions;
        this.name = name;
        this.notWakeOnLan = notWakeOnLan;
        this.nfcAvailable = nfcAvailable;
        this.expanded = expanded;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int changed = (Integer) changedArg;
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            item(R.string.card_duplicate, actions.onDuplicate, composer);
            if (notWakeOnLan && nfcAvailable) {
                item(R.string.nfc_write_entry, actions.onWriteNfc, composer);
            }
            item(R.string.card_export_qr, actions.onExportQr, composer);
            item(R.string.card_export_file, actions.onExportFile, composer);
            if (notWakeOnLan) {
                item(R.string.card_diagnose, actions.onDiagnose, composer);
            }
            item(R.string.card_delete, actions.onDelete, composer);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    private void item(int textRes, kotlin.jvm.functions.Function1 callback, ai1 composer) {
        DropdownItem.show(xz3.P(textRes, new Object[]{name}, composer), () -> {
            expanded.setValue(false);
            return callback.invoke(name);
        }, composer);
    }
}
