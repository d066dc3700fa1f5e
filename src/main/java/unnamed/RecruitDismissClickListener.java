/*
 * Click listener that closes a RecruitTopicOperationDialogFragment without notifying its listener,
 * unlike RecruitReportClickListener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.widget.RecruitTopicOperationDialogFragment;

public class RecruitDismissClickListener implements View.OnClickListener {

    final RecruitTopicOperationDialogFragment dialog;

    public RecruitDismissClickListener(RecruitTopicOperationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
