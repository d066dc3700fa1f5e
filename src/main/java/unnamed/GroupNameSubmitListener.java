/*
 * Sends the text typed in the rename dialog to GroupService as this group's new name, after
 * showing a saving message. The dialog is left open here; GroupNameChangeCallback, which gets this
 * listener and the fragment as its owner, closes it on success.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

class GroupNameSubmitListener implements View.OnClickListener {
    final GroupNameEditClickListener editClickListener;
    final TTSingleEditTextDialog dialog;

    GroupNameSubmitListener(GroupNameEditClickListener groupNameEditClickListener, TTSingleEditTextDialog tTSingleEditTextDialog) {
        this.editClickListener = groupNameEditClickListener;
        this.dialog = tTSingleEditTextDialog;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showLoadingMessage(this.editClickListener.fragment.getActivity(), this.editClickListener.fragment.getString(R.string.temp_group_name_saving));
        ManagerProxy.getManager(GroupService.class).changeTempGroupName(FgmTemgGroupConfig.getGroupAccount(this.editClickListener.fragment), this.dialog.getText(), new GroupNameChangeCallback(this, this.editClickListener.fragment));
    }
}
