package unnamed;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFetchDetailFragment;
import com.rennonix.ga.model.giftpkg.RedGiftPackageFetchDetail;

public class RedGiftFetchDetailCallback extends ResultCallback {
    final RedGiftPackageFetchDetailFragment fragment;

    public RedGiftFetchDetailCallback(RedGiftPackageFetchDetailFragment fragment, Object obj) {
        super(obj);
        this.fragment = fragment;
    }

    public void onResult(int errorCode, String msg, Object... datas) {
        // Errors leave the previous fetchDetail in place. On success it is replaced even by null,
        // and a null result skips the list refresh.
        if (errorCode == 0) {
            this.fragment.fetchDetail = (RedGiftPackageFetchDetail) datas[0];
            if (this.fragment.fetchDetail != null) {
                // setUsers ignores an empty array, so the previous users stay listed.
                this.fragment.fetchedUserAdapter.setUsers(this.fragment.fetchDetail.fetchAccountList);
                this.fragment.fetchedUserAdapter.notifyDataSetChanged();
                this.fragment.updateRedpkgList();
            }
        }
    }
}
