/*
 * Supplies the album list shown by ImagePickerContent. setAlbums copies the buckets in, and
 * RecyclerView then creates and binds one cell per bucket. Each bound cover gets a
 * FolderItemClickListener that carries its position. A tap stores that position in
 * selectedPosition and calls the picker's selectAlbum with it. The order here therefore has to
 * match the album manager's bucket order, which showFolders gives by filling the list from
 * getBucketList.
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
 * Adapter backing the album/folder list.
 */
class FolderListAdapter extends RecyclerView.Adapter {
    /** Back reference to the owning picker to request gallery refreshes. */
    final ImagePickerContent owner;
    /** Bitmap loader used for folder cover previews. */
    private FileBitmapLoader thumbnailLoader;
    /**
     * This copy belongs to the adapter; setAlbums replaces its contents rather than keeping the
     * caller's list.
     */
    private List<PictureBucket> albums;
    private Context context;
    /**
     * Starts at 0, so the first album shows the selected mark before any tap;
     * FolderItemClickListener changes it on each tap.
     */
    int selectedPosition = 0;

    /**
     * Create the adapter and a loader sized for folder covers.
     */
    public FolderListAdapter(ImagePickerContent owner, Context context) {
        this.owner = owner;
        this.context = context;
        this.albums = new ArrayList<PictureBucket>();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.picker_folder_thumb_size);
        this.thumbnailLoader = new FileBitmapLoader(context, dimensionPixelSize);
    }

    /**
     * A null list leaves the current albums in place. Nothing is announced here, so callers follow
     * up with notifyDataSetChanged.
     */
    public void setAlbums(List<PictureBucket> list) {
        if (list != null) {
            this.albums.clear();
            this.albums.addAll(list);
        }
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.float_image_gallery_item, null);
        FolderViewHolder viewHolder = new FolderViewHolder(this.owner, view);
        viewHolder.cover = (ImageView) view.findViewById(R.id.iv_gallery);
        viewHolder.title = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.selectedMark = (ImageView) view.findViewById(R.id.a30);
        viewHolder.count = (TextView) view.findViewById(R.id.tv_count);
        return viewHolder;
    }

    public void bindFolderViewHolder(FolderViewHolder viewHolder, int position) {
        PictureBucket album = getAlbum(position);
        if (!TextUtils.isEmpty(album.getCoverPath())) {
            this.thumbnailLoader.loadImage(album.getCoverPath(), viewHolder.cover, null);
        }
        viewHolder.title.setText(album.getName());
        // The image count is passed boxed into the format string; a bucket with 12 images fills
        // the placeholder with 12.
        viewHolder.count.setText(this.context.getString(R.string.image_folder_count_format, Integer.valueOf(album.getImageCount())));
        if (this.selectedPosition == position) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }
        bindClickListener(viewHolder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindFolderViewHolder((FolderViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderViewHolder(parent, viewType);
    }

    /**
     * A new listener is attached on every bind so the captured position matches the row this
     * holder now shows; only the cover image reacts to taps.
     */
    public void bindClickListener(FolderViewHolder viewHolder, int position) {
        viewHolder.cover.setOnClickListener(new FolderItemClickListener(this, position));
    }

    public PictureBucket getAlbum(int position) {
        return this.albums.get(position);
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
