/*
 * Plain mutable holder of per-view state: two views, a content source and holder, a saved Bundle,
 * an owner, decoration info, a position, an index, flags and five boolean states. It has no
 * behavior; callers read and write its fields directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public View primaryView;
    public  View secondaryView;
    public  ContentSource contentSource;
    public ContentHolder contentHolder;
    public Bundle savedState;
    public  Owner owner;
    public DecorationInfo decorationInfo;
    public int left;
    public int top;
    public  int index;
    public  byte flags;
    public boolean pressed;
    public boolean focused;
    public boolean selected;
    public boolean visible;
    public boolean enabled;
}
