/*
 * When run, opens a detail screen for the chat's account, chosen by AccountUtils' account type:
 * type 14 goes to NavigationUtil's interest-group info screen, and any other type starts
 * GroupDetailActivity.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.group.temp.GroupDetailActivity;

public class GroupDetailOpener implements Runnable {
    final ChattingActivity activity;

    public GroupDetailOpener(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AccountUtils.getAccountType(activity.account) == 14) {
            NavigationUtil.startInterestGroupInfoActivity(activity, activity.account, 0);
        } else {
            GroupDetailActivity.start(activity.activity, activity.account);
        }
    }
}
