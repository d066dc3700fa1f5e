package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildGamesFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

/**
 * Guild detail load for the games tab. On code 0 the first result value must be a GuildDetailInfo,
 * stored before the list is refreshed.
 */
public class GuildGamesCallback extends ResultCallback {
    final GuildGamesFragment fragment;

    public GuildGamesCallback(GuildGamesFragment guildGamesFragment, Object obj) {
        super(obj);
        this.fragment = guildGamesFragment;
    }

    @Override
    public void onResult(int i, String str, Object... objArr) {
        if (i == 0) {
            GuildGamesFragment.setGuildInfo(this.fragment, (GuildDetailInfo) objArr[0]);
            GuildGamesFragment.refreshGamesOf(this.fragment);
            return;
        }
        Log.e(GuildGamesFragment.getLogTag(this.fragment), str + i);
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), i, str);
    }
}
