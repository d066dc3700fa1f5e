/*
 * Click listener that reports a fixed area key to the title bar's listener; the listener field is
 * read on each click, and clicks are ignored while it is null.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.TitleBarView;

final class TitleViewClickListener2 implements View.OnClickListener {
    final TitleBarView titleView;

    final String titleKey;

    TitleViewClickListener2(TitleBarView titleBarView, String key) {
        titleView = titleBarView;
        titleKey = key;
    }

    @Override
    public void onClick(View v) {
        if (titleView.listener != null) {
            titleView.listener.onTitleViewClick(titleKey);
        }
    }
}
