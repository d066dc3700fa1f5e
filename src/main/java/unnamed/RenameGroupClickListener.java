/*
 * Sends the name typed in the rename dialog to the group service, and the dialog stays open until
 * RenameGroupCallback closes it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

public class RenameGroupClickListener implements View.OnClickListener {

    final GuildGroupManageFragment fragment;
    final TTSingleEditTextDialog dialog;

    public RenameGroupClickListener(GuildGroupManageFragment guildGroupManageFragment, TTSingleEditTextDialog renameDialog) {
        this.fragment = guildGroupManageFragment;
        this.dialog = renameDialog;
    }

    @Override
    public void onClick(View v) {
        // The text is read once and passed to both the request and the callback, so later edits in
        // the dialog do not change what is shown.
        String newName = this.dialog.getText();
        UiHelper.showLoadingRes((Context) this.fragment.getActivity(), R.string.gg_renaming);
        this.fragment.groupService.modifyGroupName(this.fragment.groupId, newName, new RenameGroupCallback(this, fragment, newName));
    }

}
