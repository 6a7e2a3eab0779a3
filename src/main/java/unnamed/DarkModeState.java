/*
 * Holds a boolean state cell that starts false and a settings reader built from the context;
 * isEnabled returns the cell's current value.
 */
package unnamed;

import android.content.Context;

public final class DarkModeState implements StateProvider {
    public StateCell darkModeFlow;
    public final StateCell enabledState;
    public ScopedCallback prefStore;

    public final p30 settingsReader;

    public DarkModeState(Context context) {
        this.enabledState = StateUtils.createState(Boolean.FALSE);
        this.settingsReader = new p30(context);
    }

    public final boolean isEnabled() {
        return ((Boolean) this.enabledState.getValue()).booleanValue();
    }
}
