/*
 * Keeps the official account fragment in step with account list updates. When the fragment holds
 * account info, each account in the first list whose rawId matches replaces it, and the views are
 * redrawn.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;

import java.util.List;

public class OfficialAccountListListener implements IOfficialAccountEvent.IntoUpdatedEvent {
    final FgmOfficialAccountInfo fragment;

    public OfficialAccountListListener(FgmOfficialAccountInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void officialAccountListUpdated(List<OfficialAccount> officialAccountList, List<OfficialAccount> officialAccountListUpdatedInfo) {
        if (FgmOfficialAccountInfo.getAccountInfo(fragment) != null) {
            // Only the first list is scanned; if a rawId appears twice, the later entry is the one
            // left stored.
            for (OfficialAccount eachUpdatedAcct : officialAccountList) {
                if (FgmOfficialAccountInfo.getAccountInfo(fragment).rawId == eachUpdatedAcct.rawId) {
                    FgmOfficialAccountInfo.setAccountInfo(fragment, eachUpdatedAcct);
                    FgmOfficialAccountInfo.refreshViewsFrom(fragment);
                }
            }
        }
    }
}
