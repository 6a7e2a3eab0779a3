/*
 * Function that only null-checks the Resources it receives and returns the stored boolean; both
 * modes behave the same.
 */
package unnamed;

import android.content.res.Resources;

import fr.dalrevia.fwknop.presentation.MainActivity;

public final class ResourcesAction implements UnaryFunction {
    public final boolean value;
    public final byte mode;

    public ResourcesAction(byte b, boolean z) {
        this.mode = b;
        this.value = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Resources resources = (Resources) obj;
                int i = MainActivity.MARKER;
                // getClass throws NullPointerException when obj is null, so a null argument fails
                // before the value is returned.
                resources.getClass();
                return Boolean.valueOf(this.value);
            default:
                Resources resources2 = (Resources) obj;
                int i2 = MainActivity.MARKER;
                resources2.getClass();
                return Boolean.valueOf(this.value);
        }
    }
}
