/*
 * Caches the views of one item_tempgroup_contact row, looked up once when the row is inflated and
 * then reused through the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.contact.GroupContactActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GroupContactViewHolder {

    final GroupContactActivity activity;

    View sectionView;
    TextView sectionTitleView;
    View dividerView;
    RoundedImageView avatarView;
    TextView nameView;

    public GroupContactViewHolder(GroupContactActivity activity, View view) {
        this.activity = activity;
        sectionView = view.findViewById(R.id.team_section_line);
        sectionTitleView = (TextView) view.findViewById(R.id.tv_section_title);
        dividerView = view.findViewById(R.id.divider_line);
        avatarView = (RoundedImageView) view.findViewById(R.id.icon);
        nameView = (TextView) view.findViewById(R.id.display_name);
    }
}
