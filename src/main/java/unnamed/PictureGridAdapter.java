/*
 * Grid adapter for the pictures of a new interest group, holding file paths followed by a trailing
 * add tile. Picture tiles show sampled bitmaps with a delete button, and the add tile's image
 * hides once nine pictures exist. The picker dialog offers two sources. Their results come back
 * through handleActivityResult, which replaces or appends paths and redraws. The path list is the
 * shared state, and getPictures hands out copies of it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {

    /**
     * File paths in display order. setPictures keeps at most nine; addPicture has no limit but
     * skips duplicates.
     */
    private List<String> pictures;
    /**
     * One listener shared by every tile's image, the add tile included.
     */
    private View.OnClickListener clickListener = new PictureClickListener(this);
    FragmentActivity activity;

    /**
     * Removes the path at a tile position and ignores positions outside 0..getCount()-1; the
     * caller redraws.
     */
    void removePicture(int index) {
        if (index >= 0 && index <= getCount() - 1) {
            pictures.remove(index);
        }
    }

    @Override
    public int getCount() {
        // Always one more than the pictures, for the add tile: 3 pictures give 4 tiles, and the
        // add tile is at position 3.
        return pictures.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getPictureAt(position);
    }

    public String getPictureAt(int position) {

        // The last position is the add tile and maps to null; every other position is a path.
        return position == (getCount() - 1) ? null : pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PictureGridHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest_group_creation_picture, null);
            holder = new PictureGridHolder(this);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.picture_image);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.picture_delete);
            convertView.setTag(holder);
        } else {
            holder = (PictureGridHolder) convertView.getTag();
        }

        // Each bind resets visibility and listeners, because a recycled view may have been either
        // a picture tile or the add tile.
        holder.image.setSquare(true);
        if (position == getCount() - 1) {
            holder.deleteButton.setVisibility(View.GONE);

            // Hides the add tile's image once nine pictures exist: 9 pictures give getCount() 10,
            // and 10 - 1 >= 9.
            if (getCount() - 1 >= 9) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResourceUnRound(R.drawable.bg_addpic_click);
            }
        } else {
            holder.image.setVisibility(View.VISIBLE);

            // Decodes the file scaled to the default size on both sides, using the shared image
            // cache.
            Bitmap bitmap = ResourceBitmapLoader.decodeSampledFile(getPictureAt(position), ResourceBitmapLoader.getDefaultSize(),
                    ResourceBitmapLoader.getDefaultSize(), ImageCache.getInstance());

            holder.image.setImageBitmap(bitmap);

            holder.deleteButton.setVisibility(View.VISIBLE);
            // A fresh delete listener captures this position, since a recycled view may be bound
            // to another one.
            holder.deleteButton.setOnClickListener(new PictureDeleteClickListener(this, position));
        }
        // Every tile gets its position as the image tag, along with the shared listener.
        holder.image.setTag(position);
        holder.image.setOnClickListener(clickListener);

        return convertView;
    }

    public PictureGridAdapter(FragmentActivity activity)
    {
        this.activity = activity;
        pictures = new ArrayList<String>();
    }

    /**
     * Replaces the paths with the given ones, keeping only the first nine; null empties the list.
     * It does not redraw.
     */
    public void setPictures(List<String> items)
    {
        pictures.clear();

        if (items != null) {

            if (items.size() > 9) {
                pictures.addAll(items.subList(0, 9));
            } else {

                pictures.addAll(items);
            }
        }
    }

    public void addPicture(String item)
    {
        if (!pictures.contains(item)) {
            pictures.add(item);
        }
    }

    /**
     * Returns a copy, so callers cannot change the grid's list.
     */
    public ArrayList<String> getPictures()
    {
        return new ArrayList<String>(pictures);
    }

    final void showPicker() {
        PictureChooseEnterDialogFragment dialogFragment = PictureChooseEnterDialogFragment.newInstance();
        dialogFragment.setCallback(new PictureChooserCallback(this));
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Request code 0 replaces the list with the paths stored under PictureActivity's simple class
     * name; data must be non-null here, and a missing extra empties the list. Request code 10
     * appends the camera's captured path and ignores an empty one. Other codes do nothing.
     */
    public void handleActivityResult(int requestCode, Intent data) {

        switch (requestCode) {
            case 0: {
                setPictures(data.getStringArrayListExtra(PictureActivity.class.getSimpleName()));
                notifyDataSetChanged();
                break;
            }

            case 10: {
                String path = CameraCapture.getCapturedPath(activity);
                if (!TextUtils.isEmpty(path)) {
                    addPicture(path);
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
