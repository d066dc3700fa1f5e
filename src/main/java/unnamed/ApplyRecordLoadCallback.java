/*
 * Result handler for the apply record list. A successful, non-empty data[0] list replaces the
 * adapter rows and refreshes the list. An empty list, or a nonzero code after logging the code and
 * message, shows the no-data view instead.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyRecordActivity;
import com.rennonix.ga.model.giftpkg.GiftPackageApply;

import java.util.List;

public class ApplyRecordLoadCallback extends ResultCallback {
    final GiftPackageApplyRecordActivity activity;

    public ApplyRecordLoadCallback(GiftPackageApplyRecordActivity activity, Object sender) {
        super(sender);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... data) {
        if (code == 0) {
            // data itself is not checked, so on code 0 the caller must supply a non-null List in
            // the first slot.
            List<GiftPackageApply> list = (List) data[0];
            // An empty list leaves the adapter's earlier rows in place and only shows the no-data
            // view.
            if (list.size() > 0) {
                this.activity.adapter.setApplies(list);
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            this.activity.noDataVisible();
            return;
        }
        Log.i(this.activity.tag, code + msg);
        this.activity.noDataVisible();
    }
}
