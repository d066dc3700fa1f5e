/*
 * Holds the views of one topic card. CircleTopicItemView.bindViews looks them up once and stores
 * the holder as the row view's tag, so reused rows skip findViewById. A field is null when the
 * layout lacks its id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.client.widget.summer.LikeView;

public class CircleTopicViewHolder {
    /**
     * Set once by the item view that inflated the row; a reused row keeps this first owner even
     * when a later item view binds it.
     */
    final CircleTopicItemView owner;

    public View headerLayout;
    public View userInfoLayout;
    public ImageView avatarView;
    public TextView nicknameView;
    public ImageView genderIcon;
    public LikeView likeView;
    public ImageView commentIcon;
    public TextView commentCountView;
    public View detailLayout;
    public View shareLayout;
    public ImageView shareIcon;
    public LevelView growLevelView;
    public ImageView growBadge;
    public ImageView officialIcon;
    public ImageView managerBadge;
    public TextView circleNameView;

    public CircleTopicViewHolder(CircleTopicItemView owner) {
        this.owner = owner;
    }
}
