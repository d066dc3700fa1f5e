/*
 * Click handler that forwards the tapped view to the photo detail screen's showAlbumManageMenu.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;

public class ManageMenuClickListener implements android.view.View.OnClickListener {

	final GuildAlbumPhotoDetailActivity activity;

	public ManageMenuClickListener(GuildAlbumPhotoDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showAlbumManageMenu(view);
	}
}
