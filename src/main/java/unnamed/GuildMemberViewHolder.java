/*
 * Holds the views of one guild member row, including avatar, name texts, role badge, rank and
 * grow-info views; GuildMemberListItem drives the container, badge, level and medal views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.LevelView;

public class GuildMemberViewHolder
{
    RoundedImageView avatar;
    View container;
    TextView nickView;
    TextView uidView;
    ImageView roleBadge;
    View rankLayout;
    TextView rankView;
    View growInfoLayout;
    LevelView levelView;
    ImageView growIcon;
    View growInfoContainer;
}
