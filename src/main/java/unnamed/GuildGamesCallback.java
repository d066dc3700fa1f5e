/*
 * Handles the guild detail reply for GuildGamesFragment. Success stores the detail from args[0]
 * and then refreshes the fragment's games. Failure logs the message followed by the code and shows
 * an error toast.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildGamesFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class GuildGamesCallback extends ResultCallback {
    final GuildGamesFragment fragment;

    public GuildGamesCallback(GuildGamesFragment guildGamesFragment, Object owner) {
        super(owner);
        this.fragment = guildGamesFragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            GuildGamesFragment.setGuildInfo(this.fragment, (GuildDetailInfo) args[0]);
            GuildGamesFragment.refreshGamesOf(this.fragment);
            return;
        }
        // The log text is the message and code joined with no separator, e.g. "busy" and 5 give
        // "busy5".
        Log.e(GuildGamesFragment.getLogTag(this.fragment), msg + code);
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
