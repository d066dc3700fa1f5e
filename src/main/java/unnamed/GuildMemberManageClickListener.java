package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.member.GuildGroupMemberManageFragment;
import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;
import com.rennonix.ga.client.guild.member.GuildMemberGroupAdminSettingFragment;
import com.rennonix.ga.client.guild.member.GuildMemberGroupOwnerSettingFragment;
import com.rennonix.ga.client.guild.member.GuildMemberListFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildMemberOverManageFragment;

/**
 * Routes clicks on the member management screen. Each entry shows a fragment on the activity's
 * support fragment manager, and head_back leaves the screen.
 */
public class GuildMemberManageClickListener implements View.OnClickListener {

	final GuildMemberOverManageFragment fragment;

	public GuildMemberManageClickListener(GuildMemberOverManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		  case R.id.guild_settings_admins_list:
			// getActivity() is used without a check, so the fragment must be attached when the
			// click arrives.
			GuildMemberAdminListFragment.show(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.member_manager_owner_setting:
			GuildMemberGroupOwnerSettingFragment.show(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.member_manager_admin_setting:
			GuildMemberGroupAdminSettingFragment.show(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.guild_settings_group_manager:
			GuildGroupMemberManageFragment.show(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.guild_settings_contribution_rank:
			// The contribution rank entry reuses the member list fragment with the argument 2.
			GuildMemberListFragment.show(fragment.getActivity().getSupportFragmentManager(), 2);
			break;
		  case R.id.head_back:
			fragment.finishActivity();
			break;
		  default:
			break;
		}
	}

}
