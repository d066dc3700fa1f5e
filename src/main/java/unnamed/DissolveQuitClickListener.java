/*
 * Confirm handler for the dismiss-or-quit dialog. It closes the dialog, shows a loading indicator
 * and sends one of two service requests. The request's callback hides the indicator and leaves the
 * screen on success.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class DissolveQuitClickListener implements View.OnClickListener {
    final InterestGroupInfoPresenter presenter;
    final AlertDialogFragment fragment;

    DissolveQuitClickListener(InterestGroupInfoPresenter presenter, AlertDialogFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismiss();
        UiHelper.showLoading(this.presenter.activity);
        // Ownership is checked again at click time, so an owner dismisses the whole group and
        // anyone else quits it.
        if(this.presenter.isOwner()) {
            ManagerProxy.getManager(InterestGroupService.class).dismissGroup(this.presenter.groupAccount, new DismissGroupCallback(this, this.presenter.activity));
        } else {
            ManagerProxy.getManager(InterestGroupService.class).quitGroup(this.presenter.groupAccount, new QuitGroupCallback(this, this.presenter.activity));
        }

    }
}
