/*
 * Contract for a view that takes and returns the MenuEntry it shows.
 */
package unnamed;

public interface ItemView {
    void setMenuItemData(MenuEntry menuItemData);

    MenuEntry getItemData();
}
