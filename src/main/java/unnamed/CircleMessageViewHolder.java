/*
 * Caches the child views of one message row so that a recycled row is rebound without new
 * findViewById lookups. GameCircleMessageAdapter.getView fills every view field once, when the row
 * is inflated, and stores the holder as the row's tag. The adapter's bind methods then read it
 * back from that tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.client.widget.summer.LevelView;

public class CircleMessageViewHolder {
    CircleMessageViewHolder(GameCircleTopicMessageFragment fragment) {
        this.fragment = fragment;
    }

    final GameCircleTopicMessageFragment fragment;
    RoundedImageView avatar;
    TextView nameText;
    ImageView sexIcon;
    TextView timeText;
    TextView replyLabel;
    TextView replyText;
    TextView contentText;
    TextView topicText;
    VolatileGapGrid imageGrid;
    TextView imageCountText;
    ImageView contentImage;
    RelativeLayout itemLayout;
    View divider;
    LevelView levelView;
    ImageView levelIcon;

    TextView circleNameText;

    View systemMark;

    /**
     * Its tag holds the message last bound to the row, and bindTopicContent compares against it to
     * drop late topic results.
     */
    RelativeLayout topicContainer;
}
