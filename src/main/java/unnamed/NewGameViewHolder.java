/*
 * Holds the child views of one item_new_game_circle row. They are looked up once when the row is
 * inflated, so later binds in NewGameCircleAdapter reuse them instead of calling findViewById
 * again. The holder is stored as the row's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.StatusButton;

public class NewGameViewHolder {
    final NewGameActivity activity;

    public RoundedImageView icon;

    public TextView nameText;

    public TextView followerText;

    public TextView summaryText;

    public LinearLayout gameInfoLayout;

    /**
     * Switched between its begin, doing and end states to show follow progress.
     */
    public StatusButton followButton;

    public TextView guildFollowerText;

    public View bottomDivider;

    /**
     * Shown with a rank drawable for the first three rows and gone for the rest.
     */
    public ImageView rankBadge;

    /**
     * Its layout params' height is set on each bind to pick the top or the regular row height.
     */
    public RelativeLayout itemLayout;

    /**
     * The annotation suppresses Android lint's view cast check for the casts below.
     */
    @SuppressLint("WrongViewCast")
    public NewGameViewHolder(NewGameActivity activity, View itemView) {
        this.activity = activity;
        this.icon = (RoundedImageView) itemView.findViewById(R.id.icon);
        this.nameText = (TextView) itemView.findViewById(R.id.name);
        this.followerText = (TextView) itemView.findViewById(R.id.guild_follow_num);
        this.summaryText = (TextView) itemView.findViewById(R.id.summary);
        this.gameInfoLayout = (LinearLayout) itemView.findViewById(R.id.game_info_tag_layout);
        this.followButton = (StatusButton) itemView.findViewById(R.id.follow_icon);
        this.guildFollowerText = (TextView) itemView.findViewById(R.id.follow_num);
        this.bottomDivider = itemView.findViewById(R.id.new_game_bottom);
        this.rankBadge = (ImageView) itemView.findViewById(R.id.rank_position);
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
    }
}
