package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildIntroFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

/**
 * On code 0 the first result value is stored as the guild detail before the intro is filled from
 * it. Failures are logged and shown as a toast.
 */
public class GuildIntroCallback extends ResultCallback {
    final GuildIntroFragment fragment;

    public GuildIntroCallback(GuildIntroFragment guildIntroFragment, Object obj) {
        super(obj);
        this.fragment = guildIntroFragment;
    }

    @Override
    public void onResult(int i, String str, Object... objArr) {
        if (i == 0) {
            GuildIntroFragment.setGuildInfo(this.fragment, (GuildDetailInfo) objArr[0]);
            GuildIntroFragment.fillIntroOf(this.fragment);
            return;
        }
        Log.e(GuildIntroFragment.getFragmentTag(this.fragment), str + i);
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), i, str);
    }
}
