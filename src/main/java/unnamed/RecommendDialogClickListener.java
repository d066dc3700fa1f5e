/*
 * Handles the recommend dialog's buttons. Cancel dismisses it, and confirm joins every circle the
 * adapter reports as checked, showing a loading dialog until RecommendJoinCallback answers.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.gamecircles.DialogRecommend;

public class RecommendDialogClickListener implements View.OnClickListener {

    final DialogRecommend dialog;

    public RecommendDialogClickListener(DialogRecommend dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dialog.dismissAllowingStateLoss();
                break;
            case R.id.confirm:
                // Confirm does nothing while no circle is checked; the id list is rebuilt on each
                // call, here and again for the request.
                if (dialog.adapter.getCheckedCircleIds().size() == 0) {
                    break;
                }
                LoadingDialogs.showLoadingDialog(dialog.getActivity());
                ManagerProxy.getManager(CircleService.class)
                        .joinCircle(dialog.adapter.getCheckedCircleIds(), new RecommendJoinCallback(this, dialog));
                break;

            default:
                break;
        }
    }
}
