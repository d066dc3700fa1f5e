/*
 * Toggles the member section of the management fragment between collapsed and expanded on each
 * click. The fragment's hasChanged field holds the expanded state, and this listener reads and
 * flips it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.guild.rights.manage.GuildMemberOverManageFragment;

public class GuildMemberExpandListener implements View.OnClickListener {

	final GuildMemberOverManageFragment fragment;
	final ImageView arrowIcon;
	final LinearLayout headerLayout;
	final LinearLayout contentLayout;

	public GuildMemberExpandListener(GuildMemberOverManageFragment fragment, ImageView arrowIcon,
			LinearLayout headerLayout, LinearLayout contentLayout) {
		this.fragment = fragment;
		this.arrowIcon = arrowIcon;
		this.headerLayout = headerLayout;
		this.contentLayout = contentLayout;
	}

	@Override
	public void onClick(View v) {
		// The arrow takes its enabled flag from the state before the toggle: it is enabled while
		// collapsing from true and disabled while expanding from false.
		arrowIcon.setEnabled( fragment.hasChanged );
		if (fragment.hasChanged) {
			this.headerLayout.setBackgroundResource( R.drawable.guild_member_header_collapsed );
			this.contentLayout.setVisibility( View.GONE );
			fragment.hasChanged = false;
		} else {
			this.headerLayout.setBackgroundResource( R.drawable.guild_member_header_expanded );
			this.contentLayout.setVisibility( View.VISIBLE );
			fragment.hasChanged = true;
		}
	}

}
