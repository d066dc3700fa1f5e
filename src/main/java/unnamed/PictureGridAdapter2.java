/*
 * Feeds the picture chooser grid from one bucket's images and handles taps on its cells.
 * bindBucket replaces the list, updates the hint count and records the bucket id on the fragment.
 * getView fills recycled cells from the album selection. Check box taps come back through
 * onImageChecked, which applies the fragment's maximum, updates the selection and posts the
 * resulting count to the fragment's handler.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.rennonix.ga.client.picture.PictureFragment;

import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter2 extends BaseAdapter {
    final PictureFragment fragment;
    final String tag = getClass().getSimpleName();
    public List<ImageItem> images = new ArrayList<ImageItem>();

    public PictureGridAdapter2(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    /**
     * A null list empties the grid. The grid is then asked to select the first position, before
     * the change is announced.
     */
    void setImages(List<ImageItem> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        PictureFragment.getGridView(fragment).setSelection(0);
        notifyDataSetChanged();
    }

    public void bindBucket(PictureBucket imageBucket) {
        // setImages accepts a null list, but the hint below calls size() on it, so the bucket's
        // image list must be non-null.
        setImages(imageBucket.getImages());
        PictureFragment.getHintView(fragment).setText(fragment.getString(R.string.picture_choose_count_simple, imageBucket.getImages()
                .size()));
        // The id is stored last, and PictureBucketEventListener compares later bucket events
        // against it.
        PictureFragment.setBucketId(fragment, imageBucket.getId());
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    public ImageItem getImage(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageItem item = getImage(position);

        ImageViewHolder4 holder;
        // A new cell builds its holder once and keeps it in the view's tag; a recycled cell reuses
        // that holder.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_picture, null);
            holder = new ImageViewHolder4(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder4) convertView.getTag();
        }

        // The tag is set in both modes because the check box listener reads the ImageItem from it;
        // single choice only hides the box.
        if (PictureFragment.isSingleChoose(fragment)) {
            holder.checkBox.setTag(item);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setTag(item);
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // The placeholder background is reset on every bind, recycled cells included, before any
        // load starts.
        holder.image.setBackgroundResource(R.drawable.picture_image_holder);

        // With no path, nothing loads and only the placeholder shows.
        if (!TextUtils.isEmpty(item.imagePath)) {
            PictureFragment.getImageLoader(fragment).loadImage(item.imagePath, holder.image, null);
        }

        // The check state and mask are set from the album selection on every bind, so a recycled
        // cell never keeps the previous item's state.
        boolean isSelect = AlbumManager.getInstance().isSelected(item);
        holder.checkBox.setChecked(isSelect);
        if (isSelect) {
            holder.checkedMask.setVisibility(View.VISIBLE);
        } else {
            holder.checkedMask.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind so it holds this cell's current position.
        holder.image.setOnClickListener(new ImageItemClickListener(this, position));
        return convertView;
    }

    final void onImageChecked(CheckBox ckb, ImageItem item) {
        // This is the count before the change; the box already shows its new checked state when
        // this runs.
        int chosenCount = PictureFragment.getPictureManager(fragment).getSelectedCount();
        if (ckb.isChecked()) {
            // The pre-increment gives the count after adding. For example, with a maximum of 9 and
            // 9 already selected, this gives 10, which is over the limit. The box is unchecked
            // again, and 10 is still posted below.
            if (++chosenCount <= PictureFragment.getMaxChooseNum()) {
                PictureFragment.getPictureManager(fragment).addSelectedImage(item);
            } else {
                ckb.toggle();
            }
            // Uptime 10 is already in the past, so the message is handled as soon as the queue
            // reaches it.
            PictureFragment.getHandler(fragment).sendEmptyMessageAtTime(chosenCount, 10);
        } else {
            PictureFragment.getPictureManager(fragment).removeSelectedImage(item);
            // The pre-decrement posts the count after removal; for example, 3 selected becomes 2.
            PictureFragment.getHandler(fragment).sendEmptyMessageAtTime(--chosenCount, 10);
        }
    }
};
