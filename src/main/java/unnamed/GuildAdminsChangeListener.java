/*
 * Guild event listener that refreshes the chat title bar's broadcast buttons when an admin change
 * involves the current user.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingTitleBarFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class GuildAdminsChangeListener implements IGuildEvent.GuildAdminsChangeEvent {
    final ChattingTitleBarFragment titleBarFragment ;

    public GuildAdminsChangeListener (ChattingTitleBarFragment fragment) {
        this.titleBarFragment = fragment;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> map, Set<String> set) {
        String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // The current account is looked up on every event. A refresh happens if that account is a
        // key of the map or a member of the set; any other change is ignored.
        if (map.containsKey(account) || set.contains(account)) {
            ChattingTitleBarFragment.refreshBroadcastButtonsOf(titleBarFragment);
        }
    }
}
