/*
 * Handles the result of deleting a guild bulletin. It dismisses loading first. A nonzero code
 * shows an error toast; zero cancels the broadcast display for the list's account, shows "已删除" and
 * reloads the bulletin list.
 */
package unnamed;

import com.rennonix.ga.client.guild.broadcast.FgmGuildBroadcastList;

public class BroadcastDeleteCallback extends ResultCallback {

    final FgmGuildBroadcastList broadcastList;

    public BroadcastDeleteCallback(FgmGuildBroadcastList broadcastList, Object target) {
        super(target);
        this.broadcastList = broadcastList;
    }

    @Override
    public void onResult(int resultCode, String message, Object... extra) {
        UiHelper.dismissLoading();
        // Zero is the only success code; every other value, negatives included, takes the error
        // branch.
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(broadcastList.getActivity(), resultCode, message);
        } else {
            ManagerProxy.getManager(GroupBulletinApi.class).cancelBroadcastShow(broadcastList.account);
            UiHelper.showToastMessage(broadcastList.getActivity(), "已删除");
            FgmGuildBroadcastList.reloadBulletinList(broadcastList);
        }
    }
}
