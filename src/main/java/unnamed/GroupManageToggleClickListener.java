/*
 * Switches the group management section between expanded and collapsed. The state lives in the
 * fragment's enabled flag, so each click reads the flag to decide which way to switch.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.guild.rights.manage.GuildGroupMangeOverFragment;

public class GroupManageToggleClickListener implements View.OnClickListener {
    final GuildGroupMangeOverFragment fragment;
    final LinearLayout headerLayout;
    final LinearLayout contentLayout;
    final ImageView switchIcon;

    public GroupManageToggleClickListener(GuildGroupMangeOverFragment fragment, ImageView switchIcon, LinearLayout headerLayout, LinearLayout contentLayout) {
        this.fragment = fragment;
        this.switchIcon = switchIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
    }

    // Collapses or expands the section
    @Override
    public void onClick(View v) {
        // The icon is set from the flag before the flag is flipped, so after collapsing the icon
        // is enabled and after expanding it is disabled.
        this.switchIcon.setEnabled(this.fragment.enabled);
        // A true flag means the section is open at the moment of the click.
        if (this.fragment.enabled) {
            this.headerLayout.setBackgroundResource(R.drawable.guild_group_header_collapsed);
            this.contentLayout.setVisibility(View.GONE);
            this.fragment.enabled = false;
            return;
        }
        this.headerLayout.setBackgroundResource(R.drawable.guild_group_header_expanded);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.fragment.enabled = true;
    }
}
