/*
 * Handles the reply to a manifesto change and reaches the fragment through the confirming click
 * listener. Code 0 reloads the guild info; other codes show an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;

class ManifestoModifyCallback2 extends ResultCallback {
    final ManifestoEditConfirmClickListener listener;

    ManifestoModifyCallback2(ManifestoEditConfirmClickListener listener, Object attach) {
        super(attach);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String desc, Object... args) {
        if (code == 0) {
            GuildInformationOverFragment.callLoadGuildInfo(this.listener.fragment);
        } else {
            UiHelper.showErrorToastWithCode(this.listener.fragment.getActivity(), code, desc);
        }
    }
}
