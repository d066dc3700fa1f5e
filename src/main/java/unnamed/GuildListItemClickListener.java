/*
 * Opens the home screen of the clicked guild: it reads the GuildBaseInfo from the fragment's
 * adapter at the clicked position and passes its guildId to GuildHomeOtherActivity; null entries
 * are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.topic.GameGuildListFragment;
import com.rennonix.ga.client.guild.home.other.GuildHomeOtherActivity;
import com.rennonix.ga.model.guild.GuildBaseInfo;

public class GuildListItemClickListener implements AdapterView.OnItemClickListener {
    final GameGuildListFragment fragment;
    public GuildListItemClickListener(GameGuildListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> view, View parent, int position, long item) {
        // The clicked position is used directly as an index into the adapter's list.
        GuildBaseInfo guildBaseInfo = GameGuildListFragment.getAdapter(fragment).getGuild(position);
        if(guildBaseInfo != null){
            GuildHomeOtherActivity.start(fragment.getActivity(), guildBaseInfo.guildId);
        }
    }

}
