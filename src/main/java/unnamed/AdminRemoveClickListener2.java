/*
 * Removes one admin row from the permission fragment when clicked, unless it is the last one. For
 * the last admin it asks for confirmation instead. The dialog's positive button closes the screen
 * with RESULT_OK, and its negative button only dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GroupAdminPermissionFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

public class AdminRemoveClickListener2 implements View.OnClickListener {
    final GroupAdminPermissionFragment fragment;

    public AdminRemoveClickListener2(GroupAdminPermissionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.memberList.size() == 1) {
            AlertDialogFgm dialog = AlertDialogFgm.create(fragment.getString(R.string.dialog_title_kind_tips), fragment.getString(R.string.group_admin_remove_last_confirm), true, true);
            dialog.setPositiveListener(new ConfirmExitClickListener(this));
            dialog.setNegativeListener(new CancelDialogListener(this, dialog));
            dialog.show(fragment.getFragmentManager(), "");
        } else {
            // The clicked view's tag must hold the GuildGroupMemberInfo it shows. The list entry
            // and the view are removed together so the two stay in step.
            GuildGroupMemberInfo member = (GuildGroupMemberInfo) view.getTag();
            fragment.memberList.remove(member);
            fragment.memberContainer.removeView(view);
        }
    }
}
