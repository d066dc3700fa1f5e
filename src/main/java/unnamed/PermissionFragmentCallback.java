package unnamed;

import android.app.Activity;
import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;

public class PermissionFragmentCallback extends ResultCallback {
    final GuildGroupOwnerPermissionFragment fragment;

    public PermissionFragmentCallback(GuildGroupOwnerPermissionFragment guildGroupOwnerPermissionFragment, Object owner) {
        super(owner);
        this.fragment = guildGroupOwnerPermissionFragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (code == 0) {
            // RESULT_OK has to be set before finishActivity, or the caller never receives it.
            // A non-zero code keeps the screen open and shows the error.
            this.fragment.getActivity().setResult(Activity.RESULT_OK);
            this.fragment.finishActivity();
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
