/*
 * Handles a history request result for ChattingActivity by setting offacctFlag, which records
 * whether more history can be loaded. When the flag ends up false, it marks the pull-down view as
 * showing everything.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;

public class HistoryResultCallback extends ResultCallback {
    final ChattingActivity activity;

    public HistoryResultCallback(ChattingActivity activity, Object sync) {
        super(sync);
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String message, Object... extra) {
        if (status == 0) {
            if (extra.length > 0) {
                // On success, the first extra argument is taken as the can-load flag and must be a
                // Boolean, or the cast throws.
                activity.offacctFlag = (Boolean) extra[0];
                Log.d(activity.tag, "get history. can load history : " + activity.offacctFlag);
            } else {
                activity.offacctFlag = false;
                Log.d(activity.tag, "get history return no args. make can't load history.");
            }
        } else {
            activity.offacctFlag = false;
            // Status -2 also empties both message lists and refreshes the adapter; other errors
            // keep the shown messages.
            if (status == -2) {
                activity.messages.clear();
                activity.pendingMessages.clear();
                activity.messageAdapter.notifyDataSetChanged();
            }
            Log.d(activity.tag, "get history error %d. make can't load history.", status);
        }
        // Every path that leaves the flag false stops further pull-down loading.
        if (!activity.offacctFlag) {
            activity.pullDownView.setShowAll(true);
        }
    }
}
