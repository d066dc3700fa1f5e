package unnamed;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rennonix.ga.client.guild.album.GuildAlbumNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the multi-photo grid inside a news row.
 */
public class PhotoGridAdapter extends SimpleViewHolderAdapter
{

    private ArrayList photoUrls;
    final GuildAlbumNewsFragment fragment;

    public PhotoGridAdapter(GuildAlbumNewsFragment guildalbumnewsfragment)
    {
        super();
        photoUrls = new ArrayList();
        fragment = guildalbumnewsfragment;
    }

    /**
     * Replaces the contents with a copy of list; null leaves the grid empty.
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
        // Example: 4 photos give 5 cells, while 3 or 9 photos give 3 or 9 cells.
        int i = photoUrls.size();
        if(i == 4)
        {
            i++;
        }
        return i;
    }

    public String getPhotoUrl(int i)
    {
        return (String)photoUrls.get(i);
    }

    public Object getItem(int i)
    {
        return getPhotoUrl(i);
    }

    /**
     * Every id is 0, so hasStableIds must stay false.
     */
    public long getItemId(int i)
    {
        return 0L;
    }

    public boolean hasStableIds()
    {
        return false;
    }

    public SimpleViewHolder2 onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return createPhotoViewHolder(viewgroup, i);
    }

    public void onBindViewHolder(SimpleViewHolder2 simpleviewholder2, int i)
    {
        bindPhotoViewHolder((PhotoViewHolder)simpleviewholder2, i);
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup viewgroup, int i)
    {
        return new PhotoViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.popup_server_list, null));
    }

    public void bindPhotoViewHolder(PhotoViewHolder photoviewholder, int i)
    {
        // The inserted cell at position 2 is hidden with GONE, so no photo is loaded for it.
        if(photoUrls.size() == 4 && i == 2)
        {
            photoviewholder.photoView.setVisibility(View.GONE);
        } else
        {
            photoviewholder.photoView.setVisibility(View.VISIBLE);
            // Cells are square when the grid has more than one cell; a lone cell keeps its own
            // shape.
            if(getCount() > 1)
            {
                photoviewholder.photoView.setSquare(true);
            } else
            {
                photoviewholder.photoView.setSquare(false);
            }
            // Maps cell position to photo index when there are four photos. Cells 0, 1, 3 and 4
            // map to photos 0, 1, 2 and 3.
            int j = i;
            if(photoUrls.size() == 4)
            {
                j = i;
                if(i >= 2)
                {
                    j = i - 1;
                }
            }
            photoviewholder.photoView.setOnClickListener(new PhotoGridClickListener(this));
            ManagerProxy.getManager(ImageLoader2.class).loadImage(fragment.getActivity(), getPhotoUrl(j), photoviewholder.photoView, R.drawable.album_photo_thumb_placeholder);
            return;
        }
    }
}
