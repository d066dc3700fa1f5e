/*
 * On a click in the picture adapter, copies its current paths into the comment input. With no
 * pictures left, it disables sending and hides the picture container; otherwise it enables
 * sending.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class CommentDataChangeListener implements  ItemClickCallback{
    final FgmGameCircleItemDetail detail;
    public CommentDataChangeListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onItemClick(View view, int position) {
        detail.commentInput.setImages(FgmGameCircleItemDetail.getPictureAdapter(detail).getPaths());
        if (FgmGameCircleItemDetail.getPictureAdapter(detail).getItemCount() <= 0) {
            detail.setSendEnabled(false);
            FgmGameCircleItemDetail.getPictureContainer(detail).setVisibility(View.GONE);
        } else {
            detail.setSendEnabled(true);
        }
    }
}
