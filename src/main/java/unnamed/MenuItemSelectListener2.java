package unnamed;

import android.view.MenuItem;

/**
 * Callback taking an Android MenuItem and returning a boolean result.
 */
public interface MenuItemSelectListener2 {
    boolean onMenuSelected(MenuItem menuItem);
}
