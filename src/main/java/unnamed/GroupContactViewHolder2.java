package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Caches a row's subviews so they are looked up once per inflated view. reasonLayout is kept as a
 * plain View because only its visibility changes.
 */
class GroupContactViewHolder2
{
    RoundedImageView icon;
    TextView nameText;
    TextView memberText;
    TextView descText;
    TextView gameText;

    View reasonLayout;
    TextView reasonText;
    final GroupContactItemView item;

    public GroupContactViewHolder2(GroupContactItemView item, View view)
    {
        this.item = item;
        this.icon = (RoundedImageView) view.findViewById(R.id.icon);
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.memberText = (TextView) view.findViewById(R.id.member);
        this.descText = (TextView) view.findViewById(R.id.desc);
        this.reasonLayout = view.findViewById(R.id.search_match_reason_layout);
        this.reasonText = (TextView) view.findViewById(R.id.search_match_reason);
        this.gameText = (TextView) view.findViewById(R.id.game_info);
    }
}
