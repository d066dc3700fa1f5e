/*
 * Stores the guild detail from a successful reply on GuildHomeOtherFragment, where
 * GuildHomeOtherClickListener later reads it to start the join flow. A failure is logged as
 * message plus code and shown as an error toast.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildHomeOtherFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class GuildHomeOtherCallback extends ResultCallback {
    final GuildHomeOtherFragment fragment;

    public GuildHomeOtherCallback(GuildHomeOtherFragment guildHomeOtherFragment, Object owner) {
        super(owner);
        this.fragment = guildHomeOtherFragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            // Only the field is set here, and no views are refreshed.
            GuildHomeOtherFragment.setGuildInfo(this.fragment, (GuildDetailInfo) args[0]);
            return;
        }
        Log.e(GuildHomeOtherFragment.getFragmentTag(this.fragment), msg + code);
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
