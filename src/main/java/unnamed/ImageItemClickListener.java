/*
 * Handles a tap on the grid thumbnail at a fixed position. In single choice mode, the fragment's
 * callback, if one is set, receives the position and its ImageItem. Otherwise the full screen
 * pager opens for a result at that position, with 1, the right button text and the bucket id.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.picture.PictureFragment;

class ImageItemClickListener implements View.OnClickListener {
    final PictureGridAdapter2 adapter;
    final int position;

    ImageItemClickListener(PictureGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PictureFragment.isSingleChoose(adapter.fragment)) {
            if (PictureFragment.getCallback(adapter.fragment) != null) {
                PictureFragment.getCallback(adapter.fragment).onSingleChooseImageItemClick(position, adapter.getImage(position));
            }
        } else {
            NavigationUtil.startImagePagerForResult(adapter.fragment, position, 1, PictureFragment.getRightBtnText(adapter.fragment), PictureFragment.getBucketId(adapter.fragment));
        }
    }
}
