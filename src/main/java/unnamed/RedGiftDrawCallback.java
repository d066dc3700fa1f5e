/*
 * Handles the reply to a draw started by RedGiftDrawClickListener. On success it writes the
 * returned game id and serial code into the fragment's detail and moves the hosting detail
 * activity to its drawn state. On failure it shows an error toast with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageDetailActivity;
import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFragment;

class RedGiftDrawCallback extends ResultCallback {
    final RedGiftDrawClickListener listener;

    RedGiftDrawCallback(RedGiftDrawClickListener redGiftClickListener, Object owner) {
        super(owner);
        this.listener=redGiftClickListener;
    }

    public void onResult(int errorCode, String errorMSg, Object... datas) {
        if (errorCode == 0) {
            // Both fields are copied only when at least two values came back. With fewer, the
            // detail keeps its old values but the screen still advances.
            if (datas.length > 1) {
                RedGiftPackageFragment.getDetail(this.listener.fragment).gameId =  ((Integer) datas[0]).intValue();
                RedGiftPackageFragment.getDetail(this.listener.fragment).serialCode = (String) datas[1];
            }
            // The fragment must be hosted by RedGiftPackageDetailActivity for the casts to work;
            // the isAdded check keeps these calls off a detached fragment.
            if (this.listener.fragment.isAdded()) {
                ((RedGiftPackageDetailActivity) this.listener.fragment.getActivity()).updateGiftDescFirstFetch();
                ((RedGiftPackageDetailActivity) this.listener.fragment.getActivity()).toDrawRedGiftPackageFragment();
            }
        } else {
            UiHelper.showErrorToastWithCode(this.listener.fragment.getActivity(), errorCode, errorMSg);
        }
    }
}
