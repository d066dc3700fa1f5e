/*
 * Evicts the cached names of both changed and removed guild admins from a ChatSession, so
 * getCachedName fetches them again. It then notifies the callback once if any entry was evicted.
 * ChatSession registers it only for account types 9 and 10.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

class GuildAdminsChangeHandler implements IGuildEvent.GuildAdminsChangeEvent {
    final ChatSession session;

    GuildAdminsChangeHandler(ChatSession session) {
        this.session = session;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> adminsInfo, Set<String> removedAdmins) {
        boolean changed = false;
        // Each key of adminsInfo is an admin account; a cached name for it is dropped.
        for (String account : adminsInfo.keySet()) {
            if (session.nicknameCache.containsKey(account)) {
                session.nicknameCache.remove(account);
                changed = true;
            }
        }
        // Removed admins are dropped too, so their names are also rebuilt.
        for (String account : removedAdmins) {
            if (session.nicknameCache.containsKey(account)) {
                session.nicknameCache.remove(account);
                changed = true;
            }
        }
        if (changed) {
            session.callback.onDataChanged();
        }
    }
}
