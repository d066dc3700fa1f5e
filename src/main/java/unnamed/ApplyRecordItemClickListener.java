/*
 * Item click handler for the apply record list. It opens the record detail screen for the clicked
 * application, identified by its applyId.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyRecordActivity;
import com.rennonix.ga.model.giftpkg.GiftPackageApply;

public class ApplyRecordItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPackageApplyRecordActivity activity;

    public ApplyRecordItemClickListener(GiftPackageApplyRecordActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Looks the row up in the activity's adapter by the raw position, so header views added to
        // the list would shift the match. A null entry is logged under the activity's tag instead
        // of navigating.
        GiftPackageApply gpapply = this.activity.adapter.getApply(position);
        if (gpapply != null) {
            NavigationUtil.startGiftPackageRecordDetailActivity(this.activity, gpapply.applyId);
        } else {
            Log.w(this.activity.tag, "position " + position + " GiftPackageApply is null!");
        }
    }
}
