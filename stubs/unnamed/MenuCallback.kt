/* Stand-in for appcompat's MenuPresenter.Callback: told when a menu closes or opens a submenu. */
package unnamed

interface MenuCallback {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)

    fun onOpenSubMenu(menu: MenuModel): Boolean
}
