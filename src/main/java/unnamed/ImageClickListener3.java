/*
 * Opens the image viewer for a comment's images, passing the full and thumbnail URL lists and
 * starting at index 0. It backs the single-image view in comment rows.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

class ImageClickListener3 implements  View.OnClickListener {
    final CircleCommentAdapter adapter;

    final CircleTopicCommentInfo info;

    ImageClickListener3(CircleCommentAdapter adapter, CircleTopicCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
    @Override
    public void onClick(View view) {
        NavigationUtil.startImageDetailActivity(adapter.activity, info.getImageUrlList(), info.getThumbImageUrlList(), 0);
    }
}
