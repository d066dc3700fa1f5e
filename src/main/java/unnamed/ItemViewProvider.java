/*
 * Adds to BaseView a getter for an item's root View.
 */
package unnamed;

import android.view.View;

public abstract interface ItemViewProvider extends BaseView
{
    public abstract View getRootView();
}
