/*
 * Handles a choice in the guild group permission menu. The label at the clicked position in the
 * fragment's dialog items is matched against the create, sort and delete strings, to open group
 * creation, group sorting or group deletion. Each screen opens only while the fragment has an
 * activity. A label that matches none of them only closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.GuildGroupCreateActivity;
import com.rennonix.ga.client.guild.group.manager.ActSortGuildGroup;
import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

public class GuildGroupMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGroupMenuItemClickListener(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Dismissed before any matching, so the dialog closes even when the choice ends up opening
        // nothing.
        GuildGroupOverviewFragment.getPermissionDialog(this.fragment).dismiss();
        // The label at the clicked position is compared with the localized strings, so the menu
        // order can change freely.
        if (this.fragment.getString(R.string.guild_group_menu_create).equals(GuildGroupOverviewFragment.getDialogItems(this.fragment).get(position))) {
            if (this.fragment.getActivity() != null) {
                GuildGroupCreateActivity.start(this.fragment.getActivity());
            }
        }
        else if (this.fragment.getString(R.string.guild_group_menu_sort).equals(GuildGroupOverviewFragment.getDialogItems(this.fragment).get(position))) {
            if (this.fragment.getActivity() != null) {
                ActSortGuildGroup.start(this.fragment.getActivity());
            }
        }
        else if (this.fragment.getString(R.string.guild_group_menu_delete).equals(GuildGroupOverviewFragment.getDialogItems(this.fragment).get(position)) && this.fragment.getActivity() != null) {
            // Here the activity check is part of the condition rather than nested, but the result
            // is the same as in the two branches above.
            GuildGameGroupDeleteActivity.start(this.fragment.getActivity());
        }
    }
}
