/*
 * Backs the horizontal image strip. setImages builds the list with a label entry at index 0,
 * followed by the album's images. Binding treats position 0 as the tile that opens the folder
 * list, and every later position as a thumbnail with selection state. Taps go to listeners created
 * on each bind: the tile calls showFolders, the thumbnail toggles the single marked cell through
 * selectedPosition, and the mark hands its image to selectionListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the image list; the first cell opens the folder list.
 */
class ImageListAdapter extends RecyclerView.Adapter {
    /** Back reference to the owning picker for actions like showing folders. */
    final ImagePickerContent owner;
    private Context context;
    private FileBitmapLoader thumbnailLoader;
    private List<ImageItem> images;
    /**
     * Set through ImagePickerContent; ImageSelectListener reads it and does nothing while it is
     * null.
     */
    ImageSelectedCallback selectionListener;
    /**
     * Adapter position of the marked image cell, or -1 for none. Position 0 is never marked,
     * because the tile gets no thumbnail listener and binding skips selection for it.
     */
    int selectedPosition = -1;

    /**
     * Create the adapter and a thumbnail loader with a loading image.
     */
    public ImageListAdapter(ImagePickerContent owner, Context context) {
        this.owner = owner;
        this.context = context;
        this.images = new ArrayList<ImageItem>();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.picker_image_thumb_size);
        this.thumbnailLoader = new FileBitmapLoader(context, dimensionPixelSize);
        this.thumbnailLoader.setLoadingImage(R.drawable.image_thumb_loading);
    }

    /**
     * Forget any chosen cell (used when the folder list is shown).
     */
    public void clearSelection() {
        this.selectedPosition = -1;
    }

    /**
     * Remember who should hear when the user picks an image.
     */
    public void setSelectionListener(ImageSelectedCallback listener) {
        this.selectionListener = listener;
    }

    /**
     * Put a label entry first, then the given images in reverse order.
     */
    public void setImages(List<ImageItem> list) {
        // A null list leaves the strip unchanged. The source is added in reverse: [a, b, c]
        // becomes [label, c, b, a], so getItemCount returns 4 and position 1 shows c.
        if (list != null) {
            this.images.clear();
            ImageItem cameraItem = new ImageItem();
            // The label entry uses imagePath to carry display text. Binding writes that text into
            // the tile's label instead of loading it as a file.
            cameraItem.imagePath = this.context.getString(R.string.image_picker_take_photo);
            this.images.add(cameraItem);
            for (int i = list.size() - 1; i >= 0; i--) {
                this.images.add(list.get(i));
            }
        }
    }

    public ImageListViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.image_pick_popup_item, null);
        ImageListViewHolder viewHolder = new ImageListViewHolder(this.owner, view);
        viewHolder.thumbnail = (ImageView) view.findViewById(R.id.b0c);
        viewHolder.selectedMark = view.findViewById(R.id.b0e);
        viewHolder.selectedOverlay = view.findViewById(R.id.b0d);
        viewHolder.cameraView = view.findViewById(R.id.a2z);
        viewHolder.imageLayer = view.findViewById(R.id.b0b);
        viewHolder.label = (TextView) view.findViewById(R.id.tv_name);
        return viewHolder;
    }

    public void bindImageViewHolder(ImageListViewHolder viewHolder, int position) {
        ImageItem image = getImage(position);
        // Position 0 is the label entry that setImages always puts first.
        if (position == 0) {
            viewHolder.cameraView.setVisibility(View.VISIBLE);
            viewHolder.imageLayer.setVisibility(View.GONE);
            viewHolder.label.setText(image.imagePath);
        } else {
            viewHolder.cameraView.setVisibility(View.GONE);
            viewHolder.imageLayer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(image.imagePath)) {
                this.thumbnailLoader.loadImage(image.imagePath, viewHolder.thumbnail, null);
            }
            // The mark and the overlay are both set on every bind, because recycled holders may
            // still show another row's state.
            if (this.selectedPosition == position) {
                viewHolder.selectedMark.setVisibility(View.VISIBLE);
                viewHolder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedMark.setVisibility(View.GONE);
                viewHolder.selectedOverlay.setVisibility(View.GONE);
            }
        }
        bindClickListeners(viewHolder, image, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindImageViewHolder((ImageListViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    /**
     * Listeners are rebuilt on each bind, so they capture this row's image and position rather
     * than those of an earlier row that used the same holder.
     */
    private void bindClickListeners(ImageListViewHolder viewHolder, ImageItem image, int position) {
        if (position == 0) {
            viewHolder.cameraView.setOnClickListener(new CameraClickListener(this));
            return;
        }
        viewHolder.selectedMark.setOnClickListener(new ImageSelectListener(this, image, viewHolder));
        viewHolder.thumbnail.setOnClickListener(new ImageCheckListener(this, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public ImageItem getImage(int index) {
        return this.images.get(index);
    }
}
