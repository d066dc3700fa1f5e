/*
 * Listener for official account updates that refreshes the chat title when the current chat's
 * account appears in the first updated list.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingTitleBarFragment;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;

import java.util.List;

public class OfficialAccountUpdateListener implements IOfficialAccountEvent.IntoUpdatedEvent {
    final ChattingTitleBarFragment titleBarFragment ;

    public OfficialAccountUpdateListener (ChattingTitleBarFragment fragment) {
        this.titleBarFragment = fragment;
    }

    @Override
    public void officialAccountListUpdated(List<OfficialAccount> list, List<OfficialAccount> list2) {
        // Every matching entry triggers a refresh, and a null chat account would throw here.
        for (OfficialAccount officialAccount : list) {
            if (ChattingTitleBarFragment.getChatAccount(titleBarFragment).equals(officialAccount.account)) {
                ChattingTitleBarFragment.refreshTitleOf(titleBarFragment);
            }
        }
    }
}
