/*
 * Fills GuildInfoOtherFragment's views from a successful guild detail reply. On failure it shows
 * an error toast with the code and does not log.
 */
package unnamed;

import com.rennonix.ga.client.guild.home.other.GuildInfoOtherFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class GuildInfoOtherCallback extends ResultCallback {
    final GuildInfoOtherFragment fragment;

    public GuildInfoOtherCallback(GuildInfoOtherFragment guildInfoOtherFragment, Object owner) {
        super(owner);
        this.fragment = guildInfoOtherFragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            GuildInfoOtherFragment.setGuildInfo(this.fragment, (GuildDetailInfo) args[0]);
            // A success that carries a null detail stores null and leaves the views unchanged.
            // That stored null also makes GuildInfoOtherClickListener ignore icon clicks.
            if (GuildInfoOtherFragment.getGuildInfo(this.fragment) != null) {
                GuildInfoOtherFragment.fillViewsOf(this.fragment, GuildInfoOtherFragment.getGuildInfo(this.fragment));
                return;
            }
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
