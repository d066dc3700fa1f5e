/*
 * Adapter for the guild album grid. setAlbums replaces its private list, and getView binds each
 * album's thumbnail, name and photo count into a recycled cell. It implements the sectioned-list
 * interface but reports no sections and no header view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.album.GuildAlbumFragment;
import com.rennonix.ga.model.guild.GuildAlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildAlbumAdapter extends BaseAdapter implements SectionedListAdapter {

    private List<GuildAlbumInfo> albums = new ArrayList<GuildAlbumInfo>();
    final GuildAlbumFragment fragment;

    public GuildAlbumAdapter(GuildAlbumFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * The entries are copied into the adapter's own list, and a null list just empties it. This
     * method does not notify observers, so callers must call notifyDataSetChanged afterwards.
     */
    public void setAlbums(List<GuildAlbumInfo> list)
    {
        albums.clear();
        if(list != null)
        {
            albums.addAll(list);
        }
    }

    public int getCount()
    {
        return albums.size();
    }

    public GuildAlbumInfo getAlbum(int position)
    {
        return albums.get(position);
    }

    public Object getItem(int position)
    {
        return getAlbum(position);
    }

    /**
     * Row IDs are album IDs, and hasStableIds returns true, so albums in one list are expected to
     * have distinct IDs.
     */
    public long getItemId(int position)
    {
        return getAlbum(position).albumId;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        AlbumViewHolder holder;
        // A recycled view without a tag has no holder to reuse, so it is replaced by a fresh
        // inflation instead of being cast.
        if(view == null || view.getTag() == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_album, null);
            holder = new AlbumViewHolder();
            holder.cover = (ImageView)view.findViewById(R.id.image_album_cover);
            holder.title = (TextView)view.findViewById(R.id.text_album_title);
            holder.count = (TextView)view.findViewById(R.id.text_album_description);
            view.setTag(holder);
        } else
        {
            holder = (AlbumViewHolder)view.getTag();
        }
        GuildAlbumInfo album = getAlbum(position);
        ManagerProxy.getManager(ImageLoader2.class).loadImage(fragment.getActivity(), album.thumbUrl, holder.cover, R.drawable.photo_load_failed_placeholder);
        holder.title.setText(album.albumName);
        // The count is boxed into an Object array because the format string takes it as its only
        // argument.
        holder.count.setText(fragment.getString(R.string.guild_album_photo_count, new Object[] {
            Integer.valueOf(album.photoCount)
        }));
        return view;
    }

    public int getPositionForSection(int section)
    {
        return 0;
    }

    public int getSectionCount()
    {
        return 0;
    }

    public int getSectionForPosition(int position)
    {
        return 0;
    }

    public int getTotalItemCount()
    {
        return 0;
    }

    public View getHeaderView(int position, View view, ViewGroup parent)
    {
        return null;
    }

    public boolean hasStableIds()
    {
        return true;
    }
}
