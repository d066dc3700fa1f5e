/*
 * Holds a support-library MenuItemImpl as a BaseContract value and returns it unchanged through
 * getMenuItem.
 */
package unnamed;

import android.support.v7.view.menu.MenuItemImpl;

class MenuItemWrapper implements BaseContract {
    private final MenuItemImpl menuItem;

    MenuItemWrapper(MenuItemImpl menuItemImpl) {
        this.menuItem = menuItemImpl;
    }

    public MenuItemImpl getMenuItem() {
        return this.menuItem;
    }
}
