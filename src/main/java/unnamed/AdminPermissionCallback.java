/*
 * Handles the server reply after the admin permission fragment saves its changes. The loading
 * indicator is always dismissed first. Success sets RESULT_OK on the fragment's activity and
 * closes the screen; failure shows an error toast with the code.
 */
package unnamed;

import android.app.Activity;

import com.rennonix.ga.client.guild.group.manager.GroupAdminPermissionFragment;

public class AdminPermissionCallback extends ResultCallback {
    final GroupAdminPermissionFragment fragment;

    public AdminPermissionCallback(GroupAdminPermissionFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        UiHelper.dismissLoading();
        if (code == 0) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.finishActivity();
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
        }
    }
}
