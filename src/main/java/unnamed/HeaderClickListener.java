/*
 * Tapping the comment header, whether it is stuck or not, jumps the detail list back to its first
 * item.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener{
    final FgmGameCircleItemDetail detail;
    public HeaderClickListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onHeaderClick(StickyListHeadersListView listView, View header, int itemPosition, long headerId, boolean currentlySticky) {
        detail.listView.setSelection(0);
    }
}
