/*
 * Handles the guild list result. On failure it shows the error and sets the empty view's reload
 * button to request the list again through GuildListRetryListener. On success it loads the guilds
 * into the fragment's adapter and refreshes it.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.gamecircles.topic.GameGuildListFragment;
import com.rennonix.ga.model.guild.GuildBaseInfo;

import java.util.List;

public class GuildListLoadCallback extends ResultCallback {
    final GameGuildListFragment fragment;
    public GuildListLoadCallback(GameGuildListFragment fragment,Object target) {
        super(target);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, msg);
            fragment.emptyView.setReloadClickListener(new GuildListRetryListener(this));
        } else {
            // The list comes from the second argument; args[0] is not read here.
            List<GuildBaseInfo> guilds = (List<GuildBaseInfo>) args[1];
            if(ListUtils.isEmpty(guilds)){
                // An empty or null list only sets the empty-view tip; the adapter is still cleared
                // below.
                fragment.emptyView.setEmptyTips(fragment.getString(R.string.no_guild_hint), R.drawable.default_cry);
            }
            GameGuildListFragment.getAdapter(fragment).setGuilds(guilds);
            GameGuildListFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

}
