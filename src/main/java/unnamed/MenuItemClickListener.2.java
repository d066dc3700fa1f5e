/*
 * Performs a navigation menu item's action when its view is clicked and, for a checkable item
 * whose action reports handled, marks that item checked in the presenter's adapter.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final NavigationPresenter presenter;

    MenuItemClickListener(NavigationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        final NavigationMenuItemView itemView = (NavigationMenuItemView) v;
        // Menu updates stay suspended while the action runs and the check changes, and the single
        // updateMenuView(false) call afterwards refreshes the menu once.
        this.presenter.setUpdateSuspended(true);
        final MenuItemImpl item = itemView.getItemData();
        boolean result = presenter.menu.performItemAction(item, presenter, 0);
        if (item != null && item.isCheckable() && result) {
            presenter.adapter.setCheckedItem(item);
        }
        this.presenter.setUpdateSuspended(false);
        this.presenter.updateMenuView(false);
    }
}
