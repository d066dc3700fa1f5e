/*
 * Keeps an official-account menu fragment in step with account list updates. When the fragment
 * holds an account, an updated entry with the same rawId replaces it and the menu is redrawn. A
 * removed entry with that rawId makes the activity go back.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;

import java.util.List;

public class OffacctListUpdateListener implements IOfficialAccountEvent.IntoUpdatedEvent {
    final ChattingOffacctMenuFragment offacctMenuFragment;

    public OffacctListUpdateListener(ChattingOffacctMenuFragment offacctMenuFragment) {
        this.offacctMenuFragment = offacctMenuFragment;
    }

    @Override
    public void officialAccountListUpdated(List<OfficialAccount> updatedList, List<OfficialAccount> removedList) {
        // Nothing happens while the fragment holds no account.
        if (ChattingOffacctMenuFragment.getOfficialAccount(this.offacctMenuFragment) != null) {
            for (OfficialAccount offacct : updatedList) {
                if (ChattingOffacctMenuFragment.getOfficialAccount(this.offacctMenuFragment).rawId == offacct.rawId) {
                    ChattingOffacctMenuFragment.setOfficialAccount(this.offacctMenuFragment, offacct);
                    ChattingOffacctMenuFragment.refreshMenu(this.offacctMenuFragment);
                }
            }
            // The account is read again on each pass, so after a replacement in the first loop the
            // comparison uses the new object, which has the same rawId.
            for (OfficialAccount offacct2 : removedList) {
                if (ChattingOffacctMenuFragment.getOfficialAccount(this.offacctMenuFragment).rawId == offacct2.rawId) {
                    this.offacctMenuFragment.getActivity().onBackPressed();
                }
            }
        }
    }
}
