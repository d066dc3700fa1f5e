/*
 * Updates the official-message fragment's loading flag when a history load returns. A nonzero code
 * turns the flag off, and code -2 also redraws the adapter. A zero code takes the flag from the
 * first argument, or turns it off when no arguments come back. The resulting flag is logged under
 * the fragment's log tag.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

public class HistoryLoadCallback2 extends ResultCallback {
    final SimpleOfficialMessageFragment fragment;

    public HistoryLoadCallback2(SimpleOfficialMessageFragment simpleOfficialMessageFragment, Object attach) {
        super(attach);
        this.fragment = simpleOfficialMessageFragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code != 0) {
            SimpleOfficialMessageFragment.setLoading(this.fragment, false);
            if (code == -2) {
                SimpleOfficialMessageFragment.getAdapter(this.fragment).notifyDataSetChanged();
            }
        } else if (args.length > 0) {
            // On success args[0] must be a Boolean, or the cast throws a ClassCastException.
            SimpleOfficialMessageFragment.setLoading(this.fragment, ((Boolean) args[0]).booleanValue());
            Log.d(SimpleOfficialMessageFragment.getLogTag(this.fragment), "get history. can load history : " + SimpleOfficialMessageFragment.isLoadingOf(this.fragment));
        } else {
            SimpleOfficialMessageFragment.setLoading(this.fragment, false);
            Log.d(SimpleOfficialMessageFragment.getLogTag(this.fragment), "get history return no args. make can't load history.");
        }
    }
}
