/*
 * Opens a single-line edit dialog for renaming the temporary group, prefilled with the name
 * currently shown. Input is capped at 15 characters, and the dialog's right button is wired to
 * GroupNameSubmitListener, which sends the rename.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

public class GroupNameEditClickListener implements View.OnClickListener {
    final FgmTemgGroupConfig fragment;

    public GroupNameEditClickListener(FgmTemgGroupConfig fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TTSingleEditTextDialog createNameDialog = TTSingleEditTextDialog.newInstance(this.fragment.getString(R.string.temp_group_edit_name_title));
        String currentName = FgmTemgGroupConfig.getGroupNameText(this.fragment).getText().toString();
        // Comparing with the unnamed placeholder string keeps that placeholder text out of the
        // edit box.
        if (!currentName.equals(this.fragment.getString(R.string.temp_group_name_unnamed))) {
            createNameDialog.setInitialText(currentName);
        }
        createNameDialog.setMaxLength(15);
        createNameDialog.setRightClickListener(new GroupNameSubmitListener(this, createNameDialog));
        createNameDialog.show(this.fragment.getFragmentManager(), null);
    }
}
