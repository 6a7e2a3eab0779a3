/*
 * Adapts a MenuModel's items to a ListView-style adapter. It shows either the non-action items or
 * the visible items, and it leaves out the menu's expanded item. selectedIndex records where that
 * expanded item sits. getCount and getItem both use it to shrink the list and shift positions, and
 * notifyDataSetChanged recomputes it before observers are told to refresh.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final boolean overflowOnly;
    public final LayoutInflater inflater;
    public final MenuModel menu;
    public final int itemLayoutResId;
    /**
     * Position of menu.expandedItem within nonActionItems, or -1 when it is hidden from nothing.
     */
    public int selectedIndex = -1;
    public boolean forceShowIcon;

    public MenuAdapter(MenuModel menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutResId) {
        this.overflowOnly = overflowOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutResId = itemLayoutResId;
        updateSelectedIndex();
    }

    /**
     * Finds the expanded item by identity (==), not equals, and stores its index. The value is -1
     * when there is no expanded item or it is not in the list.
     */
    public final void updateSelectedIndex() {
        MenuModel menu = this.menu;
        MenuEntry selected = menu.expandedItem;
        if (selected != null) {
            menu.flagActionItems();
            ArrayList items = menu.nonActionItems;
            int size = items.size();
            for (int index = 0; index < size; index++) {
                if ((MenuEntry) items.get(index) == selected) {
                    this.selectedIndex = index;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    @Override
    public final MenuEntry getItem(int position) {
        boolean overflowOnly = this.overflowOnly;
        MenuModel menu = this.menu;
        ArrayList items;
        if (overflowOnly) {
            menu.flagActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        // With selectedIndex 2 and five items, positions 0 and 1 map to items 0 and 1, and
        // positions 2 and 3 map to items 3 and 4, which skips item 2.
        int selected = this.selectedIndex;
        // The selected item is hidden from the list, so later positions are shifted by one.
        return (MenuEntry) items.get(selected >= 0 && position >= selected ? position + 1 : position);
    }

    @Override
    public final int getCount() {
        boolean overflowOnly = this.overflowOnly;
        MenuModel menu = this.menu;
        ArrayList items;
        if (overflowOnly) {
            menu.flagActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        if (selectedIndex < 0) {
            return items.size();
        }
        // One fewer row whenever an item is hidden, for example 4 for five items with
        // selectedIndex 2.
        return items.size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group) {
        boolean dividerEnabled = false;
        if (view == null) {
            // A recycled view is reused as is. The layout must inflate a view that is both a
            // ListMenuItemView and an ItemView, or the casts below throw ClassCastException.
            view = inflater.inflate(itemLayoutResId, group, false);
        }
        int groupId = getItem(position).groupId;
        int previousPosition = position - 1;
        // Position 0 is compared with itself, so the first row never gets a group divider.
        int previousGroupId = previousPosition >= 0 ? getItem(previousPosition).groupId : groupId;
        ListMenuItemView listItemView = (ListMenuItemView) view;
        listItemView.setGroupDividerEnabled(menu.isGroupDividerEnabled() && groupId != previousGroupId ? true : dividerEnabled);
        ItemView itemView = (ItemView) view;
        // The flag is only ever passed as true here, never as false.
        if (forceShowIcon) {
            listItemView.setForceShowIcon(true);
        }
        itemView.setMenuItemData(getItem(position));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index must be recomputed before the base class notifies observers, because they then
        // call getCount and getItem, and those depend on it.
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
