/*
 * Switches the guild information section between expanded and collapsed. The state lives in the
 * fragment's verifyEnabled flag, which each click reads to decide the direction and then flips.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;

public class InformationToggleClickListener implements View.OnClickListener {
    final GuildInformationOverFragment fragment;
    final LinearLayout headerLayout;
    final LinearLayout contentLayout;
    final ImageView switchIcon;

    public InformationToggleClickListener(GuildInformationOverFragment fragment, ImageView switchIcon, LinearLayout headerLayout, LinearLayout contentLayout) {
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
        this.switchIcon.setEnabled(this.fragment.verifyEnabled);
        // A true flag means the section is open at the moment of the click.
        if (this.fragment.verifyEnabled) {
            this.headerLayout.setBackgroundResource(R.drawable.guild_info_header_collapsed);
            this.contentLayout.setVisibility(View.GONE);
            this.fragment.verifyEnabled = false;
            return;
        }
        this.headerLayout.setBackgroundResource(R.drawable.guild_info_header_expanded);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.fragment.verifyEnabled = true;
    }
}
