package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GroupAdminPermissionFragment;

public class AdminPermissionSaveClickListener implements View.OnClickListener {
    final GroupAdminPermissionFragment fragment;

    public AdminPermissionSaveClickListener(GroupAdminPermissionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Forwards the click; all saving is done by the fragment's static addAdminsFor.
     */
    @Override
    public void onClick(View view) {
        GroupAdminPermissionFragment.addAdminsFor(fragment);
    }
}
