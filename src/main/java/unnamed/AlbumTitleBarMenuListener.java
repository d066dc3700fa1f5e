/*
 * Sends menu-button clicks to the activity's cancel handler when one is set, and otherwise
 * switches the activity to its first menu. The check is made on every click.
 */
package unnamed;

import android.view.View;

class AlbumTitleBarMenuListener implements View.OnClickListener
{
    final AlbumTitleBar titleBar;

    AlbumTitleBarMenuListener(AlbumTitleBar this_)
    {
        this.titleBar = this_;
    }

    @Override
    public void onClick(View view)
    {
        if (this.titleBar.activity4.cancelButtonListener != null)
        {
            this.titleBar.activity4.cancelButtonListener.onClick(view);
        }
        else
        {
            this.titleBar.activity4.switchToFirstMenu();
        }
    }
}
