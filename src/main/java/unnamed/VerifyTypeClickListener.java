/*
 * Handles a choice in the verify-type list: it closes the dialog, shows a loading message and
 * sends the chosen list position as the new verification type.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

class VerifyTypeClickListener implements OnItemClickListener {
    final InterestGroupInfoPresenter presenter;
    final TTListDialog dialog;

    VerifyTypeClickListener(InterestGroupInfoPresenter presenter, TTListDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.dialog.dismiss();
        UiHelper.showLoadingMessage(this.presenter.activity,"修改中");
        // ModifyVerifyCallback stores the confirmed type in groupInfo and redraws the owner
        // layout.
        ManagerProxy.getManager(InterestGroupService.class).modifyGroupVerify(this.presenter.groupAccount, position, new ModifyVerifyCallback(this, this.presenter.activity));
    }
}
