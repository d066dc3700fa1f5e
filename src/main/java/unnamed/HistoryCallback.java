package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * Result of a history request of the float chat: records whether older history remains. The
 * messages themselves arrive through onHistoryLoaded; a failed request ends the pull-down here.
 */
class HistoryCallback extends ResultCallback {
    final ChatRoomView owner;

    HistoryCallback(ChatRoomView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            // args[0] is the Boolean "older history remains".
            owner.loadAll = args.length > 0 && (Boolean) args[0];
            Log.d(ChatRoomView.TAG, "get history. can load history : " + owner.loadAll);
            return;
        }
        Log.d(ChatRoomView.TAG, "get history error %d. make can't load history.", code);
        owner.loadAll = false;
        if (owner.loadingHistory) {
            owner.loadingHistory = false;
            owner.pullDownView.setLoadDataEnd();
        }
        owner.pullDownView.setShowAll(true);
    }
}
