/*
 * Fills the owner permission fragment from a fetched AdminPermissionInfo in args[0]. If the
 * fragment is paused or detached, the result is dropped with only a log line, so its views are not
 * touched after the screen goes away. An owner type of 1 selects showContactInfo; any other value
 * selects bindContactInfo. A failure code shows an error toast instead.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;

public class OwnerPermissionInitCallback extends ResultCallback {
    final GuildGroupOwnerPermissionFragment fragment;

    public OwnerPermissionInitCallback(GuildGroupOwnerPermissionFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            if (!GuildGroupOwnerPermissionFragment.isFragmentPaused(fragment) && !fragment.isDetached()) {
                AdminPermissionInfo info = (AdminPermissionInfo) args[0];
                if (GuildGroupOwnerPermissionFragment.getOwnerType(fragment) == 1) {
                    GuildGroupOwnerPermissionFragment.showContactInfo(fragment, info);
                } else {
                    GuildGroupOwnerPermissionFragment.bindContactInfo(fragment, info);
                }
            } else {
                Log.i(GuildGroupOwnerPermissionFragment.getBaseAccount(fragment), "initData return for pause or detached");
            }
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
        }
    }
}
