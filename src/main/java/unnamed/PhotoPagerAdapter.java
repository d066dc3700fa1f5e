/*
 * Backs the full-screen photo pager with its own list of photos. It creates one
 * GuildAlbumPhotoFragment per position from that photo and the activity's album name.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoFragment;
import com.rennonix.ga.client.guild.album.GuildAlbumPhotoShowActivity;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends FragmentPagerAdapter
{
    final GuildAlbumPhotoShowActivity activity;
    private List<GuildPhotoInfo> photos;

    public PhotoPagerAdapter(GuildAlbumPhotoShowActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
        photos = new ArrayList<GuildPhotoInfo>();
    }

    public void setPhotos(List<GuildPhotoInfo> newPhotos)
    {
        // Copies the photos into the owned list instead of keeping the caller's list; null yields
        // an empty list, so getCount returns 0.
        photos.clear();
        if (newPhotos != null)
        {
            photos.addAll(newPhotos);
        }
    }

    public List<GuildPhotoInfo> getPhotos()
    {
        // Returns the internal list itself, so changes made through it change what getCount and
        // getItem see.
        return photos;
    }

    public GuildAlbumPhotoFragment getFragmentAt(int position)
    {
        // Builds a new fragment on each call. The FragmentPagerAdapter base calls getItem only
        // when the fragment manager doesn't already hold a fragment for that position.
        return GuildAlbumPhotoFragment.newInstance(photos.get(position), activity.albumName);
    }

    public Fragment getItem(int position)
    {
        return getFragmentAt(position);
    }

    public int getCount()
    {
        return photos.size();
    }
}
