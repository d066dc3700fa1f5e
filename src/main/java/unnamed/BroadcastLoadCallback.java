/*
 * Handles the result of loading a guild's bulletins. It dismisses loading, then either shows an
 * error toast for a nonzero code or, for zero, gives the list in extra[0] to the list's adapter.
 */
package unnamed;

import com.rennonix.ga.client.guild.broadcast.FgmGuildBroadcastList;
import com.rennonix.ga.model.group.GroupBulletinInfo;

import java.util.List;

public class BroadcastLoadCallback extends ResultCallback {

    final FgmGuildBroadcastList broadcastList;

    public BroadcastLoadCallback(FgmGuildBroadcastList broadcastList, Object target) {
        super(target);
        this.broadcastList = broadcastList;
    }

    @Override
    public void onResult(int resultCode, String message, Object... extra) {
        UiHelper.dismissLoading();
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(broadcastList.getActivity(), resultCode, message);
        } else {
            // The unchecked cast needs a success result to carry the bulletin list as its first
            // extra value.
            broadcastList.broadcastAdapter.setBulletins((List<GroupBulletinInfo>) extra[0]);
        }
    }
}
