/*
 * Sends back-button clicks to the activity's custom back handler when one is set, and otherwise to
 * its normal back behaviour. The check is made on every click.
 */
package unnamed;

import android.view.View;

class AlbumTitleBarBackListener implements View.OnClickListener
{
    final AlbumTitleBar titleBar;

    AlbumTitleBarBackListener(AlbumTitleBar this_)
    {
        this.titleBar = this_;
    }

    @Override
    public void onClick(View view)
    {
        if (this.titleBar.activity4.backButtonListener != null)
        {
            this.titleBar.activity4.backButtonListener.onClick(view);
        }
        else
        {
            this.titleBar.activity4.onBackPressed();
        }
    }
}
