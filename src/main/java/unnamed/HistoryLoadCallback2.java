package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

public class HistoryLoadCallback2 extends ResultCallback {
    final SimpleOfficialMessageFragment fragment;

    public HistoryLoadCallback2(SimpleOfficialMessageFragment simpleOfficialMessageFragment, Object obj) {
        super(obj);
        this.fragment = simpleOfficialMessageFragment;
    }

    @Override
    public void onResult(int i, String str, Object... objArr) {
        // Any non-zero code stops further history loading. Code -2 also redraws the list.
        if (i != 0) {
            SimpleOfficialMessageFragment.setLoading(this.fragment, false);
            if (i == -2) {
                SimpleOfficialMessageFragment.getAdapter(this.fragment).notifyDataSetChanged();
            }
        } else if (objArr.length > 0) {
            // On success, the first argument must be a Boolean saying whether more history can be
            // loaded. Any other type throws ClassCastException.
            SimpleOfficialMessageFragment.setLoading(this.fragment, ((Boolean) objArr[0]).booleanValue());
            Log.d(SimpleOfficialMessageFragment.getLogTag(this.fragment), "get history. can load history : " + SimpleOfficialMessageFragment.isLoadingOf(this.fragment));
        } else {
            SimpleOfficialMessageFragment.setLoading(this.fragment, false);
            Log.d(SimpleOfficialMessageFragment.getLogTag(this.fragment), "get history return no args. make can't load history.");
        }
    }
}
