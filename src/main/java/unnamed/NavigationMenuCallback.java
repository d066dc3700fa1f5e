/*
 * Bridges menu selection in a NavigationView's MenuBuilder to whatever NavigationView.a returns
 * for that view; menu mode changes are ignored.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

public class NavigationMenuCallback implements MenuBuilder.Callback {
    final NavigationView navigationView;

    public NavigationMenuCallback(NavigationView navigationview) {
        this.navigationView = navigationview;
    }

    @Override // android.support.v7.view.menu.MenuBuilder.Callback
    public boolean onMenuItemSelected(MenuBuilder menubuilder, MenuItem menuitem) {
        // Reports false when NavigationView.a gives null; otherwise returns the result of its a
        // call for the selected item.
        return NavigationView.a(this.navigationView) != null && NavigationView.a(this.navigationView).a(menuitem);
    }

    @Override // android.support.v7.view.menu.MenuBuilder.Callback
    public void onMenuModeChange(MenuBuilder menubuilder) {
    }
}
