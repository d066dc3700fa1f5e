/*
 * Handles the result of a guild icon upload for the information fragment: success shows the new
 * bitmap and a toast, and any other code shows an error toast with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;

public class AvatarUploadCallback extends ResultCallback {
    final GuildInformationOverFragment fragment;

    public AvatarUploadCallback(GuildInformationOverFragment fragment, Object object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int retCode, String errMsg, Object... args) {
        // The progress dialog is dismissed before the branch, so it closes on failure as well as
        // on success.
        GuildInformationOverFragment.getProgressDialog(this.fragment).dismiss();
        if (retCode == 0) {
            UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.toast_guild_icon_updated));
            // The image set here is the bitmap the fragment kept, not anything taken from the
            // result args.
            GuildInformationOverFragment.getGuildIcon(this.fragment).setImageBitmap(GuildInformationOverFragment.getNewIcon(this.fragment));
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), retCode, errMsg);
    }
}
