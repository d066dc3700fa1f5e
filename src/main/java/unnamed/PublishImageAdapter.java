package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter over picked picture paths plus one trailing slot for the add-picture icon.
 * Positions below imagePaths.size() map to stored paths, and the last position is the add slot.
 * getView binds each picture slot to a decoded bitmap and a delete button. It tags every image
 * with its position and hands image clicks to the activity's faceButtonClickListener.
 * notifyDataSetChanged also updates the activity's right button.
 */
public class PublishImageAdapter extends BaseAdapter {

    final GameCirclesMessagePublishActivity activity;
    /**
     * Never null. addImagePath keeps duplicates out, but setImagePaths copies whatever it is
     * given.
     */
    private List<String> imagePaths;

    public PublishImageAdapter(GameCirclesMessagePublishActivity activity) {
        super();
        this.imagePaths = new ArrayList<String>();
        this.activity = activity;
    }

    public void setImagePaths(List<String> paths) {
        this.imagePaths.clear();
        if(paths != null) {
            // A longer list is cut to its first nine paths; a null list leaves the adapter with
            // only the add slot.
            if(paths.size() > 9) {
                this.imagePaths.addAll(paths.subList(0, 9));
            }
            else {
                this.imagePaths.addAll(paths);
            }
        }

    }

    public void addImagePath(String path) {
        // Adding a path that is already present does nothing; no count limit is applied here.
        if(!this.imagePaths.contains(path)) {
            this.imagePaths.add(path);
        }

    }

    public ArrayList<String> getImagePaths() {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList<String>(this.imagePaths);
    }

    final void removeImageAt(int pos) {
        // Negative positions and positions past the add slot are ignored.
        if(pos >= 0 && pos <= this.getCount() - 1) {
            this.imagePaths.remove(pos);
        }

    }

    // One extra slot at the end for the add-picture button
    @Override
    public int getCount() {
        return this.imagePaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return this.getImagePath(position);
    }

    public String getImagePath(int index) {
        // The add slot has no path. With 2 paths, getCount() is 3, so index 2 returns null, while
        // 0 and 1 return the stored paths.
        return index == this.getCount() - 1 ? null : this.imagePaths.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder2 holder;
        // A recycled row is reused only when its tag holds a holder; otherwise a new row is
        // inflated and the holder is stored in its tag.
        if(convertView != null && convertView.getTag() != null) {
            holder = (ImageViewHolder2)convertView.getTag();
        }
        else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pub_select_image_item, null);
            holder = new ImageViewHolder2(this);
            holder.image = (RoundedImageView)convertView.findViewById(R.id.game_circles_selected_image);
            holder.deleteButton = (ImageView)convertView.findViewById(R.id.game_circles_delete_image_button);
            convertView.setTag(holder);
        }

        holder.image.setSquare(true);
        // The last position is the add slot, which never shows a delete button.
        if(position == this.getCount() - 1) {
            holder.deleteButton.setVisibility(View.GONE);
            // Hide the add button once the picture limit is reached
            if(this.getCount() - 1 >= 9) {
                holder.image.setVisibility(View.GONE);
            }
            else {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResourceUnRound(R.drawable.game_circles_icon_add_picture);
            }
        }
        else {
            holder.image.setVisibility(View.VISIBLE);
            // Each picture slot decodes its file at the default sample size through ImageCache
            // every time the row is bound.
            holder.image.setImageBitmap(ResourceBitmapLoader.decodeSampledFile(this.getImagePath(position), ResourceBitmapLoader.getDefaultSize(), ResourceBitmapLoader.getDefaultSize(), ImageCache.getInstance()));
            holder.deleteButton.setVisibility(View.VISIBLE);
            // A new delete listener is set on every bind, so a recycled row deletes its current
            // position and not the one it was first built for.
            holder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, position));
        }

        // The position tag lets the image click listener tell picture slots from the add slot.
        holder.image.setTag(position);
        holder.image.setOnClickListener(this.activity.faceButtonClickListener);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // After each change the right button is enabled only when at least one picture path
        // exists.
        this.activity.setRightButtonEnabledImage(!this.imagePaths.isEmpty());
    }
}
