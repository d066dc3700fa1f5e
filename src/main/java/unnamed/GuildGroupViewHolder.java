/*
 * Holds the views of one guild group row, each found once in the row's root, so
 * GuildGroupListAdapter can rebind recycled rows without new lookups. bindGroupView fills the
 * name, icon, member count and badge, and the adapter sets the divider's visibility per row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GuildGroupViewHolder {

    public GuildGroupViewHolder(GuildGroupOverviewFragment fragment, View root) {
        this.fragment = fragment;
        // The container takes the row's click listener, and each non-null bind replaces it with a
        // new GuildGroupClickListener2.
        container = (ViewGroup) root.findViewById(R.id.guild_group_list_item_container);
        iconView = (RoundedImageView) root.findViewById(R.id.guild_group_item_icon_image);
        nameView = (TextView) root.findViewById(R.id.guild_group_item_name_text);
        memberCountView = (TextView) root.findViewById(R.id.guild_group_item_member_count_text);
        roleBadge = root.findViewById(R.id.guild_group_item_role_badge_view);
        divider = root.findViewById(R.id.guild_group_item_list_divider_view);
    }
    public ViewGroup container;
    public RoundedImageView iconView;
    public TextView nameView;
    public TextView memberCountView;
    public View roleBadge;
    public View divider;
    final GuildGroupOverviewFragment fragment;
}
