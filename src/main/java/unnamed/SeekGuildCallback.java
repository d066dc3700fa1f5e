/*
 * Handles the result of the recruiting data request. On success it takes a list from the first
 * argument and, if that list is not empty, stores it in SeekGuildActivity's static recruitGameList
 * and refreshes the activity. Two specific error codes show fixed string messages, and any other
 * failure shows the server's message.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.gamecircles.SeekGuildActivity;

import java.util.List;

/**
 * 征兵数据拉取完成后的回调
 */

public class SeekGuildCallback extends ResultCallback {
    final SeekGuildActivity activity;

    public SeekGuildCallback(SeekGuildActivity activity, Object source) {
        super(source);
        this.activity = activity;
    }


    @Override
    public void onResult(int errorCode, String message, Object... args) {
        if (errorCode == 0) {
            List recruitGameList = (List) args[0];
            // An empty or missing list keeps the previous data and skips the refresh.
            if (!ListUtils.isEmpty(recruitGameList)) {
                SeekGuildActivity.recruitGameList = recruitGameList;
                this.activity.refreshData();
            }
        } else if(errorCode == -100005) {
            UiHelper.showToastResString(activity.getBaseContext(), R.string.network_unavailable_tip);
        } else if(errorCode == -100001) {
            UiHelper.showToastResString(activity.getBaseContext(), R.string.seek_guild_request_failed);
        } else {
            UiHelper.showToastMessage(activity.getBaseContext(), message);
        }
    }
}
