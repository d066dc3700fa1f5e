/*
 * Right-button handler for the rename dialog. It closes the dialog and rejects an empty name with
 * a toast. Otherwise it shows a loading message and sends the rename request, handing the new text
 * to ModifyNameCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

class EditNameConfirmListener implements View.OnClickListener {
    final InterestGroupInfoPresenter presenter;
    final TTSingleEditTextDialog dialog;

    EditNameConfirmListener(InterestGroupInfoPresenter presenter, TTSingleEditTextDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        String text = this.dialog.getText();
        if(StringUtils.isEmpty(text)) {
            UiHelper.showToastResString(this.presenter.activity, R.string.group_name_can_not_null);
        } else {
            UiHelper.showLoadingMessage(this.presenter.activity, this.presenter.activity.getString(R.string.group_modify_group_name_loading));
            // The typed name travels with the callback so the view can show it on success without
            // fetching the group again.
            ManagerProxy.getManager(InterestGroupService.class).modifyGroupName(this.presenter.groupAccount, text,  new ModifyNameCallback(this, this.presenter.activity, text));
        }

    }
}
