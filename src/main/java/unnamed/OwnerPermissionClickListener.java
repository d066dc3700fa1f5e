/*
 * Shows a confirmation dialog on click. Its message is formatted from
 * guild_group_remove_owner_confirm_format with the fragment's display name and roleLabel, and is
 * rendered as HTML. DeleteGroupOwnerClickListener handles the positive button and
 * DismissDialogClickListener7 the negative one, and both are given the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class OwnerPermissionClickListener implements View.OnClickListener {
    final GuildGroupOwnerPermissionFragment fragment;

    public OwnerPermissionClickListener(GuildGroupOwnerPermissionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialogFgm dialog = AlertDialogFgm.create(fragment.getString(R.string.dialog_title_tips),
                fragment.getString(R.string.guild_group_remove_owner_confirm_format, GuildGroupOwnerPermissionFragment.getDisplayName(fragment), fragment.roleLabel), true, true);
        dialog.setHtmlContent(true);
        dialog.setPositiveListener(new DeleteGroupOwnerClickListener(this, dialog));
        dialog.setNegativeListener(new DismissDialogClickListener7(this, dialog));
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "");
    }
}
