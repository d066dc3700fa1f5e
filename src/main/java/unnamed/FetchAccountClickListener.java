/*
 * Opens the user detail screen for the account behind the tapped row of the fetch-detail list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFetchDetailFragment;
import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class FetchAccountClickListener implements AdapterView.OnItemClickListener {
    final RedGiftPackageFetchDetailFragment fragment;

    public FetchAccountClickListener(RedGiftPackageFetchDetailFragment fragment) {
        this.fragment=fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // RedGiftFetchDetailCallback fills the adapter from this same fetchAccountList in order,
        // so row n maps to element n and the position can index the array directly.
        UserDetailActivity.start(this.fragment.getActivity(), RedGiftPackageFetchDetailFragment.getFetchDetail(this.fragment).fetchAccountList[position].account);
    }
}
