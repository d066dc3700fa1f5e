/*
 * Dispatches clicks from the picture fragment's controls by view id. One button sends through the
 * fragment's callback if set; another opens the image pager with 0, 0, the right button text and
 * the bucket id. The white curtain hides the bucket panel, and other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.picture.PictureFragment;

public class PictureFragmentClickListener implements View.OnClickListener {

    final PictureFragment fragment;

    public PictureFragmentClickListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRecoveryConversation:
                if (PictureFragment.getCallback(fragment) != null) {
                    PictureFragment.getCallback(fragment).onSendClick();
                }
                break;
            case R.id.btnSubmitRequests1:
                NavigationUtil.startImagePagerForResult(fragment, 0, 0, PictureFragment.getRightBtnText(fragment), PictureFragment.getBucketId(fragment));
                break;
            case R.id.picture_white_curtain:
                fragment.hideBucketFragment();
                break;
        }
    }
};
