/*
 * Click handler bound to one title bar item. A tap reports that item's title to the title bar
 * listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.TitleBarView;

public class TitleBarItemClickListener implements View.OnClickListener {
    final TitleBarView titleBar;
    final TitleConfig item;

    public TitleBarItemClickListener(TitleBarView titleBar, TitleConfig item) {
        this.titleBar = titleBar;
        this.item = item;
    }

    public void onClick(View v) {
        if (this.titleBar.listener != null) {
            this.titleBar.listener.onTitleViewClick(this.item.title);
        }
    }
}
