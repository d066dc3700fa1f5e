/*
 * Holds the views of one member list row, each found once by id from the row's view so an adapter
 * can reuse them without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder3 {
    View actionContainer;
    ImageView avatarImage;
    ImageView badgeImage;
    CheckBox checkBox;
    View dividerView;
    View headerView;
    View itemContainer;
    TextView nameText;
    View rootView;
    TextView roleText;

    /**
     * findViewById returns null for an id that the given layout lacks, and these fields keep that
     * null.
     */
    public MemberViewHolder3(View view) {
        this.itemContainer = view.findViewById(R.id.guild_member_list_item_container);
        this.actionContainer = view.findViewById(R.id.guild_member_item_action_container);
        this.checkBox = (CheckBox) view.findViewById(R.id.guild_member_item_selected_checkbox);
        this.avatarImage = (ImageView) view.findViewById(R.id.member_list_item_avatar);
        this.headerView = view.findViewById(R.id.guild_member_item_header);
        this.nameText = (TextView) view.findViewById(R.id.member_list_item_name);
        this.roleText = (TextView) view.findViewById(R.id.member_list_item_grade_label);
        this.dividerView = view.findViewById(R.id.guild_member_role_header_divider);
        this.badgeImage = (ImageView) view.findViewById(R.id.guild_member_display_icon_badge);
        this.rootView = view.findViewById(R.id.root_view);
    }
}
