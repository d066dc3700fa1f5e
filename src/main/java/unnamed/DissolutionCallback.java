/*
 * Handles the reply to a guild dissolution request. Code 0 shows a success toast and closes the
 * fragment's activity; any other code shows an error toast with the code and description and
 * leaves the screen open.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildDissolutionOverFragment;

public class DissolutionCallback extends ResultCallback {
    final GuildDissolutionOverFragment fragment;

    public DissolutionCallback(GuildDissolutionOverFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String desc, Object... args) {
        if (code == 0) {
            UiHelper.showToastResString(this.fragment.getActivity(), R.string.str_guild_dissolution_success);
            this.fragment.finishActivity();
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, desc);
    }
}
