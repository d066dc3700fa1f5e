/*
 * Fills the fetch-detail fragment from a successful reply. It stores the detail, feeds its
 * fetchAccountList to the adapter, redraws the list and updates the count. Error replies are
 * ignored.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFetchDetailFragment;
import com.rennonix.ga.model.giftpkg.RedGiftPackageFetchDetail;

public class RedGiftFetchDetailCallback extends ResultCallback {
    final RedGiftPackageFetchDetailFragment fragment;

    public RedGiftFetchDetailCallback(RedGiftPackageFetchDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    public void onResult(int errorCode, String msg, Object... datas) {
        if (errorCode == 0) {
            RedGiftPackageFetchDetailFragment.setFetchDetail(this.fragment, (RedGiftPackageFetchDetail) datas[0]);
            // A null detail is stored but leaves the list alone. Because setUsers keeps the old
            // rows when the array is empty, notifyDataSetChanged then redraws the same users.
            if (RedGiftPackageFetchDetailFragment.getFetchDetail(this.fragment) != null) {
                RedGiftPackageFetchDetailFragment.getAdapter(this.fragment).setUsers(RedGiftPackageFetchDetailFragment.getFetchDetail(this.fragment).fetchAccountList);
                RedGiftPackageFetchDetailFragment.getAdapter(this.fragment).notifyDataSetChanged();
                RedGiftPackageFetchDetailFragment.refreshCount(this.fragment);
            }
        }
    }
}
