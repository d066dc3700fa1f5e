/*
 * Handles the result of a history request for the chairman chat fragment by setting the fragment's
 * canLoadHistory flag. On success the flag comes from the first param as a Boolean; it becomes
 * false when no params come back or when any error occurs. Error -2 also ends the load-more header
 * and refreshes the adapter. Whenever history can't be loaded, the header is switched to show-all.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.commission.message.GuildChairmanServiceMessageFragment;

public class LoadHistoryCallback extends ResultCallback {

    final GuildChairmanServiceMessageFragment fragment;

    public LoadHistoryCallback(GuildChairmanServiceMessageFragment theFragment, Object callerTag) {
        super(callerTag);
        fragment = theFragment;
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object... params) {
        if (errorCode == 0) {
            if (params.length > 0) {
                GuildChairmanServiceMessageFragment.setCanLoadHistory(fragment, ((Boolean) params[0]).booleanValue());
                Log.d(fragment.tag, "get history. can load history : " + GuildChairmanServiceMessageFragment.canLoadHistory(fragment));
            } else {
                GuildChairmanServiceMessageFragment.setCanLoadHistory(fragment, false);
                Log.d(fragment.tag, "get history return no args. make can't load history.");
            }
        } else {
            GuildChairmanServiceMessageFragment.setCanLoadHistory(fragment, false);
            if (errorCode == -2) {
                GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).setLoadDataEnd();
                // canLoadHistory was just set to false, so setShowAll receives true here.
                GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).setShowAll(!GuildChairmanServiceMessageFragment.canLoadHistory(fragment));
                GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).notifyDataSetChanged();
            }
            Log.d(fragment.tag, "get history error %d. make can't load history.", Integer.valueOf(errorCode));
        }

        // This covers every branch that leaves the flag false, including a success whose first
        // param is false.
        if (!GuildChairmanServiceMessageFragment.canLoadHistory(fragment)) {
            GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).setShowAll(true);
        }
    }

}
