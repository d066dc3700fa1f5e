package unnamed;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid adapter for album photos under date headers. sections holds (date, photo count) pairs in
 * first-seen order.
 */
public class AlbumPhotoGridAdapter extends BaseAdapter implements SectionedListAdapter
{
    private ArrayList<GuildPhotoInfo> photos;
    private List<Pair<String, Integer>> sections;
    private ArrayList<String> photoUrls;
    private ArrayList<String> thumbUrls;
    final GuildAlbumPhotoDetailActivity activity;

    public AlbumPhotoGridAdapter(GuildAlbumPhotoDetailActivity activity)
    {
        this.activity = activity;
        photos = new ArrayList<GuildPhotoInfo>();
        sections = new ArrayList<Pair<String, Integer>>();
        photoUrls = new ArrayList<String>();
        thumbUrls = new ArrayList<String>();
    }

    /**
     * Appends to the photos already held and rebuilds sections from the whole list. A null
     * argument changes nothing.
     */
    public void addPhotos(List<GuildPhotoInfo> newPhotos)
    {
        if (newPhotos == null)
        {
            return;
        }
        photos.addAll(newPhotos);
        // photos grouped by upload date, in order of first appearance
        LinkedHashMap<String, Integer> groups = new LinkedHashMap<String, Integer>();
        // For example, dates A, A, B, A give sections (A,3) and (B,1).
        for (GuildPhotoInfo photo : photos)
        {
            String dateKey = activity.dataLoader.formatDate(photo.createTime);
            if (!groups.containsKey(dateKey))
            {
                groups.put(dateKey, 1);
            } else
            {
                groups.put(dateKey, groups.get(dateKey).intValue() + 1);
            }
            photoUrls.add(photo.photoUrl);
            thumbUrls.add(photo.thumbUrl);
        }

        // Sections are rebuilt from scratch on every call, so the counts cover every photo held,
        // not only the new ones.
        sections.clear();
        for (Map.Entry<String, Integer> group : groups.entrySet())
        {
            sections.add(new Pair<String, Integer>(group.getKey(), group.getValue()));
        }
    }

    /**
     * Clears the lists before adding, so a null argument leaves the adapter empty.
     */
    public void setPhotos(List<GuildPhotoInfo> newPhotos)
    {
        photos.clear();
        photoUrls.clear();
        thumbUrls.clear();
        sections.clear();
        addPhotos(newPhotos);
    }

    public ArrayList<GuildPhotoInfo> getPhotos()
    {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList<GuildPhotoInfo>(photos);
    }

    @Override
    public int getPositionForSection(int sectionIndex)
    {
        // Returns the photo count of the section, not a start position.
        return sections.get(sectionIndex).second.intValue();
    }

    @Override
    public int getSectionCount()
    {
        return sections.size();
    }

    @Override
    public View getHeaderView(int section, View convertView, ViewGroup parent)
    {
        TitleViewHolder holder;
        // A recycled view without a holder tag is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guild_album_photo_detail_header, null);
            holder = new TitleViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.text_guild_album_photo_detail_header);
            convertView.setTag(holder);
        } else
        {
            holder = (TitleViewHolder)convertView.getTag();
        }
        holder.titleView.setText((new StringBuilder()).append("").append((String)((Pair)sections.get(section)).first).toString());
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return -255;
    }

    @Override
    public int getTotalItemCount()
    {
        return 1;
    }

    @Override
    public int getCount()
    {
        return photos.size();
    }

    public GuildPhotoInfo getPhoto(int position)
    {
        return photos.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getPhoto(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the photo's albumId, so photos from the same album share an item id.
        return getPhoto(position).albumId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PhotoViewHolder2 holder;
        if (convertView == null || convertView.getTag() == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_guild_album_detail_photo, null);
            holder = new PhotoViewHolder2();
            holder.container = convertView.findViewById(R.id.container_item_grid_guild_album_detail_photo);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.image_guild_album_detail_photo);
            holder.uploaderBadge = (ImageView)convertView.findViewById(R.id.image_guild_album_detail_blur);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.check_guild_album_delete_photo);
            holder.gifBadge = (ImageView)convertView.findViewById(R.id.gif_sign);
            convertView.setTag(holder);
        } else
        {
            holder = (PhotoViewHolder2)convertView.getTag();
        }
        // NORMAL hides both badge and checkbox and leaves the checked state alone. DELETE_MY_PHOTO
        // offers a checkbox only on the user's own photos and badges the rest. DELETE_ALL_PHOTO
        // offers a checkbox on every photo.
        if (activity.photoListState == PhotoMode.NORMAL)
        {
            holder.uploaderBadge.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
        } else
        {
            if (activity.photoListState == PhotoMode.DELETE_MY_PHOTO)
            {
                if (activity.isPhotoUploadedByMe(getPhoto(position)))
                {
                    holder.uploaderBadge.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else
                {
                    holder.uploaderBadge.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);
                }
            } else
            {
                holder.uploaderBadge.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            // The checked state comes from selectedPhotoIds because a recycled cell still holds
            // the previous photo's state. The int cast matches how PhotoCheckListener adds and
            // removes ids.
            if (activity.selectedPhotoIds.contains((int)getPhoto(position).photoId))
            {
                holder.checkBox.setChecked(true);
            } else
            {
                holder.checkBox.setChecked(false);
            }
        }
        // A new listener on every bind ties the checkbox to this position, not to the one the
        // recycled view last showed.
        holder.checkBox.setOnClickListener(new PhotoCheckListener(this, position));
        GuildPhotoInfo photo = getPhoto(position);
        String suffix = FileDownloader.getFileSuffix(photo.thumbUrl);
        // GIFs are detected only from the thumbnail URL suffix, ignoring case.
        if (suffix.equalsIgnoreCase("gif"))
        {
            holder.gifBadge.setVisibility(View.VISIBLE);
        } else
        {
            holder.gifBadge.setVisibility(View.GONE);
        }
        ManagerProxy.getManager(ImageLoader2.class).loadImage(activity, photo.thumbUrl, holder.thumbnail, R.drawable.album_photo_thumb_placeholder);
        return convertView;
    }
}
