/*
 * Click listener that tells a recruit topic dialog's listener about a report click, when a
 * listener is set, and then dismisses the dialog either way.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.widget.RecruitTopicOperationDialogFragment;

public class RecruitReportClickListener implements View.OnClickListener {

    final RecruitTopicOperationDialogFragment dialog;

    public RecruitReportClickListener(RecruitTopicOperationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onReportClick();
        }

        dialog.dismiss();
    }
}
