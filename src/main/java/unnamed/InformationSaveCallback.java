/*
 * Handles the reply to saving guild information. Success shows a toast and reloads the fragment's
 * guild info; failure shows an error toast with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;

public class InformationSaveCallback extends ResultCallback {
    final GuildInformationOverFragment fragment;

    public InformationSaveCallback(GuildInformationOverFragment fragment, Object attach) {
        super(attach);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int retCode, String errMsg, Object... args) {
        // The shared loading indicator is closed before the branch, so it goes away on both
        // outcomes.
        UiHelper.dismissLoading();
        if (retCode == 0) {
            UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.toast_guild_info_saved));
            GuildInformationOverFragment.callLoadGuildInfo(this.fragment);
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), retCode, errMsg);
    }
}
