/*
 * Handles taps in the album picker list. The fixed first row opens album creation and passes on
 * the picker's own extras. An album row returns that album's id and name to the caller as an OK
 * result and closes the picker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.album.GuildAlbumSelectActivity;
import com.rennonix.ga.model.guild.GuildAlbumInfo;

public class AlbumSelectItemClickListener implements AdapterView.OnItemClickListener {

	final GuildAlbumSelectActivity selectActivity;

	public AlbumSelectItemClickListener(GuildAlbumSelectActivity activity) {
		this.selectActivity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first row is a fixed entry, the albums follow it
		if(position == 0) {
			NavigationUtil.startGuildAlbumCreateActivityWithBundle(selectActivity, this.selectActivity.getIntent().getExtras());
		} else {
			// The adapter gives null only for the first row, and this check skips any other null
			// item without closing.
			Object item = parent.getAdapter().getItem(position);
			if(item != null) {
				GuildAlbumInfo info = (GuildAlbumInfo)item;
				Intent intent = new Intent();
				intent.putExtra("extra_album_id", info.albumId);
				intent.putExtra("extra_album_name", info.albumName);
				Bundle extras = this.selectActivity.getIntent().getExtras();
				if(extras != null) {
					// The incoming extras are added after the album extras, so an incoming extra
					// with the same key overwrites the album id or name.
					intent.putExtras(extras);
				}

				this.selectActivity.setResult(Activity.RESULT_OK, intent);
				this.selectActivity.finish();
			}
		}

	}
}
