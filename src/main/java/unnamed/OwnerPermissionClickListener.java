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

    /**
     * The message is formatted with the member name and role label and shown as HTML. Dialog
     * buttons are wired before show.
     */
    @Override
    public void onClick(View view) {
        AlertDialogFgm alertdialogfgm = AlertDialogFgm.create(fragment.getString(R.string.dialog_title_tips),
                fragment.getString(R.string.guild_group_remove_owner_confirm_format, GuildGroupOwnerPermissionFragment.getDisplayName(fragment), fragment.roleLabel), true, true);
        alertdialogfgm.setHtmlContent(true);
        alertdialogfgm.setPositiveListener(new DeleteGroupOwnerClickListener(this, alertdialogfgm));
        alertdialogfgm.setNegativeListener(new DismissDialogClickListener7(this, alertdialogfgm));
        alertdialogfgm.show(fragment.getActivity().getSupportFragmentManager(), "");
    }
}
