/*
 * Routes clicks in the member management overview by view id. The admin and member-manage areas
 * create fragments, the quit and message areas show the owner and admin setting fragments, the
 * transfer area shows the member list with 2, and the back header finishes the activity. Each
 * fragment action goes through the hosting activity's support FragmentManager, and unknown ids do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.member.GuildGroupMemberManageFragment;
import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;
import com.rennonix.ga.client.guild.member.GuildMemberGroupAdminSettingFragment;
import com.rennonix.ga.client.guild.member.GuildMemberGroupOwnerSettingFragment;
import com.rennonix.ga.client.guild.member.GuildMemberListFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildMemberOverManageFragment;

public class GuildMemberManageClickListener implements View.OnClickListener {

	final GuildMemberOverManageFragment fragment;

	public GuildMemberManageClickListener(GuildMemberOverManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		  case R.id.guild_member_admin_area:
			// getActivity must return the host here, so clicks are only expected while the
			// fragment is attached.
			GuildMemberAdminListFragment.create(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.manage_member_quit:
			GuildMemberGroupOwnerSettingFragment.show(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.guild_member_message_area:
			GuildMemberGroupAdminSettingFragment.show(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.guild_member_managea_area:
			GuildGroupMemberManageFragment.create(fragment.getActivity().getSupportFragmentManager());
			break;
		  case R.id.guild_owner_transfer_area:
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
