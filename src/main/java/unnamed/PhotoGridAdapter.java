/*
 * Feeds a news row's photo grid from its own copy of a URL list. With exactly four photos it
 * reports five cells and hides cell 2. Binding maps every other cell back to its URL and loads it
 * into an image view that is squared when there is more than one cell.
 */
package unnamed;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rennonix.ga.client.guild.album.GuildAlbumNewsFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends SimpleViewHolderAdapter
{

    private ArrayList photoUrls;
    final GuildAlbumNewsFragment fragment;

    public PhotoGridAdapter(GuildAlbumNewsFragment fragment)
    {
        super();
        photoUrls = new ArrayList();
        this.fragment = fragment;
    }

    /**
     * Replaces the URLs with a copy of the given list; a null list leaves the grid empty.
     */
    public void setPhotoUrls(List list)
    {
        photoUrls.clear();
        if(list != null)
        {
            photoUrls.addAll(list);
        }
    }

    // With four photos an extra empty cell is inserted at position 2
    public int getCount()
    {
        int count = photoUrls.size();
        if(count == 4)
        {
            count++;
        }
        return count;
    }

    public String getPhotoUrl(int position)
    {
        return (String)photoUrls.get(position);
    }

    public Object getItem(int position)
    {
        return getPhotoUrl(position);
    }

    /**
     * Every item ID is 0, and hasStableIds reports false to match.
     */
    public long getItemId(int position)
    {
        return 0L;
    }

    public boolean hasStableIds()
    {
        return false;
    }

    public SimpleViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createPhotoViewHolder(parent, viewType);
    }

    /**
     * The cast relies on holders coming from onCreateViewHolder, which only builds
     * PhotoViewHolder.
     */
    public void onBindViewHolder(SimpleViewHolder2 holder, int position)
    {
        bindPhotoViewHolder((PhotoViewHolder)holder, position);
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType)
    {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_server_list, null));
    }

    public void bindPhotoViewHolder(PhotoViewHolder holder, int position)
    {
        if(photoUrls.size() == 4 && position == 2)
        {
            holder.photoView.setVisibility(View.GONE);
        } else
        {
            holder.photoView.setVisibility(View.VISIBLE);
            // Images are squared whenever the grid has more than one cell; a single cell is not
            // squared.
            if(getCount() > 1)
            {
                holder.photoView.setSquare(true);
            } else
            {
                holder.photoView.setSquare(false);
            }
            // Example with four URLs: positions 0 and 1 load photos 0 and 1, position 2 is hidden,
            // and positions 3 and 4 load photos 2 and 3.
            int photoIndex = position;
            if(photoUrls.size() == 4)
            {
                photoIndex = position;
                if(position >= 2)
                {
                    photoIndex = position - 1;
                }
            }
            holder.photoView.setOnClickListener(new PhotoGridClickListener(this));
            ManagerProxy.getManager(ImageLoader2.class).loadImage(fragment.getActivity(), getPhotoUrl(photoIndex), holder.photoView, R.drawable.album_photo_thumb_placeholder);
            return;
        }
    }
}
