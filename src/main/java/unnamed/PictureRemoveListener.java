package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

import java.util.List;

/**
 * A picture was removed from the reply's picture strip (the adapter has already dropped it):
 * the reply keeps the pictures left, and can only be sent with pictures or text.
 */
public class PictureRemoveListener implements ItemClickCallback {
    final FgmGameCircleItemDetail fragment;

    public PictureRemoveListener(FgmGameCircleItemDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int layoutPosition) {
        List<String> images = fragment.getSelectedPictures();
        fragment.commentInput.setImages(images);
        fragment.setSendEnabled(!images.isEmpty() || !TextUtils.isEmpty(fragment.commentInput.getInputEdit().getText()));
    }
}
