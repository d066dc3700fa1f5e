/*
 * Handles the choice of a reason in the report list dialog: it closes the dialog, logs the
 * request, and sends the business type, the reason and the JSON payload to ActivityService, whose
 * answer goes to a ReportResultCallback that shows a toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

final class ReportItemClickListener implements AdapterView.OnItemClickListener {

    final ReportBizType bizType;
    final TTListDialog dialog;
    final String reportContent;
    final FragmentActivity activity;

    ReportItemClickListener(TTListDialog dialog, ReportBizType bizType, String reportContent, FragmentActivity activity) {
        this.dialog = dialog;
        this.bizType = bizType;
        this.reportContent = reportContent;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // ReportReason.valueOf(position) turns the clicked row index into the reason, so row 0 of
        // report_reasons selects the reason for 0.
        Log.v(CircleReportHelper.TAG, "report bizType:" + bizType + ",reportType:" + ReportReason.valueOf(position) + ",reportContent:" + reportContent);
        // The callback gets this listener so it can reach the activity for its toast.
        ManagerProxy.getManager(ActivityService.class).report(bizType, ReportReason.valueOf(position), reportContent
                , new ReportResultCallback(this, activity));
    }
}
