/*
 * Item-click handler for a list of guilds that opens the home screen of the tapped guild by its
 * guildId, started from the search fragment's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.home.other.GuildHomeOtherActivity;
import com.rennonix.ga.client.guild.search.GuildSearchFragment;
import com.rennonix.ga.model.guild.GuildBaseInfo;

public class GuildItemClickListener implements AdapterView.OnItemClickListener {

    final GuildSearchFragment fragment;

    public GuildItemClickListener(GuildSearchFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must return GuildBaseInfo from getItem, as GuildSearchAdapter does; a null
        // item makes the click do nothing.
        GuildBaseInfo guild = (GuildBaseInfo) parent.getAdapter().getItem(position);
        if (null != guild) {
            GuildHomeOtherActivity.start(fragment.getActivity(), guild.guildId);
        }
	}
}
