/*
 * Reacts to album list events for the album picker. A new list refills and refreshes the
 * activity's adapter and writes the album total into the footer, and a failure shows the error
 * text in a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.rennonix.ga.client.guild.album.GuildAlbumSelectActivity;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

import java.util.List;

public class AlbumListChangedListener implements IGuildAlbumEvent.IGuildAlbumListChangedEvent {
	final GuildAlbumSelectActivity activity;

	public AlbumListChangedListener(GuildAlbumSelectActivity activity) {
		this.activity = activity;
	}

	public void onMyAlbumListChanged(List<GuildAlbumInfo> albums) {
		activity.albumAdapter.setAlbums(albums);
		activity.albumAdapter.notifyDataSetChanged();
		// Subtracts the fixed first row from the adapter count to get the number of albums, so
		// five albums give a count of 6 and a total of 5.
		activity.getFooterView().setText(activity.getString(R.string.guild_album_total_format, new Object[]{Integer.valueOf(activity.albumAdapter.getCount() - 1)}));
	}

	public void onRequestMyAlbumListFailed(int code, String error) {
		Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
	}
}
