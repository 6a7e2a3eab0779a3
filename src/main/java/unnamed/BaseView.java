/*
 * An abstract Android View that also implements ViewHost and is built from a Context alone.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseView extends View implements ViewHost {
    public static final int $stable;

    static {
        $stable = 0;
    }

    public BaseView(Context context) {
        super(context);
    }
}
