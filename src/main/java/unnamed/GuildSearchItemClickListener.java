/*
 * Opens the home screen of the clicked search result's guild, passing its guildId. The row item is
 * read from the list's own adapter and must be a GuildBaseInfo, or the cast fails.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.home.other.GuildHomeOtherActivity;
import com.rennonix.ga.client.guild.search.FgmGuildSearch;
import com.rennonix.ga.model.guild.GuildBaseInfo;

public class GuildSearchItemClickListener implements AdapterView.OnItemClickListener {

	final FgmGuildSearch fragment;

	public GuildSearchItemClickListener(FgmGuildSearch fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GuildBaseInfo info = (GuildBaseInfo) parent.getAdapter().getItem( position );
		GuildHomeOtherActivity.start( fragment.getActivity(), info.guildId );
	}

}
