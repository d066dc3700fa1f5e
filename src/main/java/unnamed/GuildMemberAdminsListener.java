/*
 * Listens for guild admin changes and rebinds the member management fragment's views. It does so
 * only when the current user's account is a key in the changed admin map or is in the admin set.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildMemberOverManageFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class GuildMemberAdminsListener implements IGuildEvent.GuildAdminsChangeEvent {

	final GuildMemberOverManageFragment fragment;

	public GuildMemberAdminsListener(GuildMemberOverManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdminsInfoChange(Map<String, GuildMemberInfo> adminsMap, Set<String> adminsSet) {
		// The account is looked up once per test; the set is checked only when the map lacks the
		// account.
		if (adminsMap.containsKey( GuildMemberOverManageFragment.getMyAccount( fragment ) ) ||
				adminsSet.contains( GuildMemberOverManageFragment.getMyAccount( fragment ) )) {
			// myself is changed
			GuildMemberOverManageFragment.callBindViews( fragment );
		}
	}

}
