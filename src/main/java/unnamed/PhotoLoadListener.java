/*
 * Ends the fragment's loading indicator when an image load finishes. On failure it also shows the
 * placeholder, so a failed load doesn't leave only a spinner.
 */
package unnamed;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoFragment;

public class PhotoLoadListener implements ImageLoadListener
{   
	final GuildAlbumPhotoFragment fragment;
	
	public PhotoLoadListener(GuildAlbumPhotoFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadSuccess(String url)
    {
		GuildAlbumPhotoFragment.hideProgressOf(fragment);
	}

	@Override
	public void onLoadFailed(String url, int errcode, String msg)
    {
		GuildAlbumPhotoFragment.hideProgressOf(fragment);
		GuildAlbumPhotoFragment.showPlaceholderOf(fragment);
	}
}
