/*
 * Holds the view references for one topic row; CircleTopicViewController.bindViews fills them, and
 * its bind methods, listeners and callbacks read them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.VolatileGapGrid;

class TopicViewHolder extends CircleTopicViewHolder {

    final CircleTopicViewController controller;

    TopicViewHolder(CircleTopicViewController controller) {
        super(controller);
        this.controller = controller;
    }

    // controller components
    public View containerView;
    public TextView titleView;
    public TextView contentView;

    public TextView labelView;
    public TextView timeView;
    public View moreView;

    public ImageView avatarView2;
    public TextView expandView;

    /**
     * bindImages shows either imageView for one thumbnail or imageGridView with imageGridAdapter
     * for more, and hides both when there are none.
     */
    public ImageView imageView;
    public VolatileGapGrid imageGridView;
    public ImageGridAdapter imageGridAdapter;
}
