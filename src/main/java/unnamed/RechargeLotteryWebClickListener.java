/*
 * Opens the lottery web page for the item on the current page, then removes that item, marks it as
 * skipped and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

public class RechargeLotteryWebClickListener implements View.OnClickListener {

    final RechargeLotteryDialogFragment fragment;

    public RechargeLotteryWebClickListener(RechargeLotteryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String rechargeLotteryUrl = UrlConfig.getRechargeLotteryUrl();
        // The item is read once before removal, so the later steps keep using it.
        RechargeLotteryInfo item = RechargeLotteryPagerAdapter.itemAt(RechargeLotteryDialogFragment.getPagerAdapter(fragment),
                RechargeLotteryDialogFragment.getViewPager(fragment).getCurrentItem());
        // For gameId 7 and userId 42 the URL becomes the base URL followed by ?gameId=7&userId=42.
        rechargeLotteryUrl = rechargeLotteryUrl + "?gameId=" + item.gameId + "&userId=" + item.userId;
        Log.d(RechargeLotteryDialogFragment.getLogTag(), "lottery web url =" + rechargeLotteryUrl);
        String url = rechargeLotteryUrl;
        NavigationUtil.openWebPage(fragment.getContext(), url);
        ManagerProxy.getManager(RechargeLotteryService.class).removeRechargeLotteryInfo(item, false);
        // The skip key joins userId and gameId as decimal text with no separator: 42 and 7 give
        // 427.
        ManagerProxy.getManager(RechargeLotteryService.class).markSkipWebViewInfo(Integer.toString(item.userId) + Integer.toString(item.gameId));
        fragment.dismiss();
    }
}
