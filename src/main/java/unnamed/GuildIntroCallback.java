/*
 * Stores the guild detail from a successful reply on GuildIntroFragment, and only then calls
 * fillIntroOf. A failure logs the message followed by the code and shows an error toast with the
 * code.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildIntroFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class GuildIntroCallback extends ResultCallback {
    final GuildIntroFragment fragment;

    public GuildIntroCallback(GuildIntroFragment guildIntroFragment, Object attach) {
        super(attach);
        this.fragment = guildIntroFragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            GuildIntroFragment.setGuildInfo(this.fragment, (GuildDetailInfo) args[0]);
            GuildIntroFragment.fillIntroOf(this.fragment);
            return;
        }
        Log.e(GuildIntroFragment.getFragmentTag(this.fragment), msg + code);
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
