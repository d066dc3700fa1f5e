/*
 * Asks the activity for one more page of history, starting at the first loaded message's
 * contentIndex, or at 0 when nothing is loaded. It does nothing unless offacctFlag is set.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;

public class HistoryLoadCallback implements Refreshable2 {
    final ChattingActivity activity;

    public HistoryLoadCallback(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        if(!activity.offacctFlag) {
            return;
        }

        // MessageListListener reads loadedFlag and this pre-load row count to keep the old top row
        // in place once the page arrives.
        activity.loadedFlag = true;
        activity.listPosition = activity.pendingMessages.size();
        if(activity.listPosition > 0) {
            int start = activity.pendingMessages.get(0).contentIndex;
            activity.checkHistoryFrom(start, activity.pageSize);
        } else {
            Log.w(activity.tag,"last data set empty. try check history from zero.");
            activity.checkHistoryFrom(0, activity.pageSize);
        }
    }
}
