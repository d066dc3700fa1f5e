/*
 * Receives the result of a request for the user's guild album list. Success and failure both clear
 * the fragment's refresh flag and end the pull-to-refresh. Success then replaces the adapter's
 * albums and redraws; failure shows a toast for the error code.
 */
package unnamed;

import android.widget.Toast;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

import java.util.List;

public class MyAlbumListEventListener implements IGuildAlbumEvent.IGuildAlbumListChangedEvent {

	final GuildAlbumFragment fragment;

	public MyAlbumListEventListener(GuildAlbumFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onMyAlbumListChanged(List<GuildAlbumInfo> list) {
		GuildAlbumFragment.setRefreshRequested(fragment, false);
		GuildAlbumFragment.getGridView(fragment).onRefreshComplete();
		GuildAlbumFragment.getAlbumAdapter(fragment).setAlbums(list);
		// setAlbums does not notify, so this call is what redraws the grid.
		GuildAlbumFragment.getAlbumAdapter(fragment).notifyDataSetChanged();
	}

	@Override
	public void onRequestMyAlbumListFailed(int i, String s) {
		GuildAlbumFragment.setRefreshRequested(fragment, false);
		GuildAlbumFragment.getGridView(fragment).onRefreshComplete();
		Toast.makeText(fragment.getActivity(), ErrorCodes.getErrorMessage(i), Toast.LENGTH_SHORT).show();
	}
}
