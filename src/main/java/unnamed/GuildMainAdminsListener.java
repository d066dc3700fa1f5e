/*
 * Listens for guild admin changes and rebinds the game management overview fragment's views. It
 * does so only when the current user's account is a key in the changed admin map or a member of
 * the admin set; changes that touch only other accounts are ignored.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildMainGameManageOverFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class GuildMainAdminsListener implements IGuildEvent.GuildAdminsChangeEvent {

	final GuildMainGameManageOverFragment fragment;

	public GuildMainAdminsListener(GuildMainGameManageOverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdminsInfoChange(Map<String, GuildMemberInfo> adminsMap, Set<String> adminsSet) {
		// The account is looked up once per test; the set is checked only when the map lacks the
		// account.
		if (adminsMap.containsKey( GuildMainGameManageOverFragment.getMyAccount( fragment ) ) || adminsSet.contains(
				GuildMainGameManageOverFragment.getMyAccount( fragment ) )) {
			// myself is changed
			GuildMainGameManageOverFragment.callBindViews( fragment );
		}
	}

}
