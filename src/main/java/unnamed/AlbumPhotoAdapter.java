/*
 * Backs the guild album photo grid. Photos build up in a list that AlbumPhotosCallback fills page
 * by page. Each holder is inflated from the album item layout. Binding loads a thumbnail and sets
 * a click that opens the photo viewer at that position. Callers use the list directly, and
 * AlbumPhotosCallback clears it before adding the first page.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.home.other.GuildAlbumHomeFragment;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.ArrayList;

public class AlbumPhotoAdapter extends SimpleViewHolderAdapter {
    final GuildAlbumHomeFragment fragment;
    /**
     * Package-visible so AlbumPhotosCallback can clear it for the first page and
     * PhotoClickListener can hand the whole list to the viewer.
     */
    ArrayList<GuildPhotoInfo> photos;

    private AlbumPhotoAdapter(GuildAlbumHomeFragment guildAlbumHomeFragment) {
        this.photos = new ArrayList<>();
        this.fragment = guildAlbumHomeFragment;
    }

    public AlbumPhotoAdapter(GuildAlbumHomeFragment guildAlbumHomeFragment, AlbumScrollTouchListener albumScrollTouchListener) {
        this(guildAlbumHomeFragment);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder2 holder, int position) {
        bindPhoto((PhotoViewHolder4) holder, position);
    }

    @Override
    public SimpleViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    public GuildPhotoInfo getPhoto(int position) {
        return this.photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id refers to a different photo after the list is cleared
        // and refilled.
        return position;
    }

    /**
     * Appends rather than replaces, so each loaded page grows the grid. A null list is logged and
     * ignored, and no change is notified.
     */
    public void addPhotos(ArrayList<GuildPhotoInfo> newPhotos) {
        if (newPhotos == null) {
            Log.e(GuildAlbumHomeFragment.getLogTag(this.fragment), "null guild member infos.");
            return;
        }
        this.photos.addAll(newPhotos);
        notifyDataSetChanged();
    }

    public PhotoViewHolder4 createPhotoHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder4(this.fragment, LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_guild_album_photo, parent, false));
    }

    @TargetApi(16)
    public void bindPhoto(PhotoViewHolder4 photoViewHolder, int position) {
        // The URL is the photo's url text with a fixed query suffix appended. String.valueOf turns
        // a null url into the text "null" rather than throwing.
        ManagerProxy.getManager(ImageLoader2.class).loadImage(this.fragment.getActivity(), new StringBuilder(String.valueOf(getPhoto(position).photoUrl)).append("?imageView2/1/w/240/240").toString(), photoViewHolder.photoView, R.drawable.default_pic_bg);
        // The listener keeps the position from bind time, and binding the holder again replaces
        // it.
        photoViewHolder.photoView.setOnClickListener(new PhotoClickListener(this, position));
    }
}
