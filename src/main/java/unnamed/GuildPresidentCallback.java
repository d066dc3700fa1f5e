/*
 * On a successful reply, stores the guild detail on GuildPresidentFragment and then shows the
 * chairman info. Any non-zero code only shows an error toast with the code and is not logged.
 */
package unnamed;

import com.rennonix.ga.client.guild.home.other.GuildPresidentFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class GuildPresidentCallback extends ResultCallback {
    final GuildPresidentFragment fragment;

    public GuildPresidentCallback(GuildPresidentFragment guildPresidentFragment, Object attach) {
        super(attach);
        this.fragment = guildPresidentFragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            GuildPresidentFragment.setGuildInfo(this.fragment, (GuildDetailInfo) args[0]);
            GuildPresidentFragment.showChairmanInfo(this.fragment);
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
