package unnamed;

import com.rennonix.ga.client.guild.home.other.GuildPresidentFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

/**
 * On code 0 it stores the guild detail and then shows its chairman. Failures only show a toast and
 * keep any earlier data.
 */
public class GuildPresidentCallback extends ResultCallback {
    final GuildPresidentFragment fragment;

    public GuildPresidentCallback(GuildPresidentFragment guildPresidentFragment, Object obj) {
        super(obj);
        this.fragment = guildPresidentFragment;
    }

    @Override
    public void onResult(int i, String str, Object... objArr) {
        if (i == 0) {
            GuildPresidentFragment.setGuildInfo(this.fragment, (GuildDetailInfo) objArr[0]);
            GuildPresidentFragment.showChairmanInfo(this.fragment);
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), i, str);
    }
}
