package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Composite view that shows either an image list or folder list inside the popup.
 */
public class ImagePickerContent implements ContentView {
    private View rootView;
    private RecyclerView imageRecycler;
    private RecyclerView folderRecycler;
    private ImageListAdapter imageAdapter;
    private FolderListAdapter folderAdapter;
    private AlbumManager albumManager;
    private String currentAlbumId;

    public ImagePickerContent(Context context) {
        // rootView is set only here; refreshAlbums reads its context, so refreshing must wait
        // until construction completes.
        rootView = createView(context);
    }

    /**
     * Inflate the layout and wire both lists to their adapters.
     */
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_pick_popup_view, null);

        // Configure the horizontal image list.
        this.imageRecycler = (RecyclerView) view.findViewById(R.id.b0f);
        LinearLayoutManager gridLayout = new LinearLayoutManager(context);
        gridLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.imageRecycler.setLayoutManager(gridLayout);
        this.imageAdapter = new ImageListAdapter(this, context);
        // Both lists get their adapters at creation, so the setters below can be called before the
        // popup is first shown.
        this.imageRecycler.setAdapter(this.imageAdapter);

        // Configure the horizontal folder list.
        this.folderRecycler = (RecyclerView) view.findViewById(R.id.b0g);
        LinearLayoutManager folderLayout = new LinearLayoutManager(context);
        folderLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.folderRecycler.setLayoutManager(folderLayout);
        this.folderAdapter = new FolderListAdapter(this, context);
        this.folderRecycler.setAdapter(this.folderAdapter);

        // Obtain the album manager.
        this.albumManager = AlbumManager.getInstance();
        return view;
    }

    /**
     * Ask the album manager to refresh all albums content.
     */
    private void refreshAlbums() {
        this.albumManager.reload(this.rootView.getContext());
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    /**
     * Refresh gallery and kick off album enumeration.
     */
    public void refreshContent() {
        // Order matters: reload first, then read the all-photos bucket, and set currentAlbumId
        // before startLoad so updates from that load match updateAlbumIfSelected.
        refreshAlbums();
        PictureBucket album = this.albumManager.getAllPhotoBucket();
        this.currentAlbumId = album.getId();
        List<ImageItem> items = album.getImages();
        this.imageAdapter.setImages(items);
        this.imageAdapter.notifyDataSetChanged();
        this.albumManager.startLoad(this.currentAlbumId);
    }

    /**
     * Update the image list if the provided album is currently displayed.
     */
    public void updateAlbumIfSelected(String albumId, PictureBucket album) {
        // Updates for other albums are ignored; only the listed album's images are replaced.
        if (this.currentAlbumId.equals(albumId)) {
            this.imageAdapter.setImages(album.getImages());
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Supply folder data to the folder adapter.
     */
    public void setFolders(List<PictureBucket> albums) {
        this.folderAdapter.setAlbums(albums);
        this.folderAdapter.notifyDataSetChanged();
    }

    /**
     * Load and display images from the specified album.
     */
    public void selectAlbum(int position) {
        // A position beyond the bucket count, or a null bucket, leaves the current view unchanged.
        // Otherwise the picker switches back from folders to images.
        if (this.albumManager.getBucketCount() > position) {
            PictureBucket album = this.albumManager.getBucketAt(position);
            if (album != null) {
                this.currentAlbumId = album.getId();
                List<ImageItem> items = album.getImages();
                this.imageAdapter.setImages(items);
                this.imageAdapter.notifyDataSetChanged();
                this.imageRecycler.setVisibility(View.VISIBLE);
                this.folderRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switch to the folder list view.
     */
    public void showFolders() {
        // The image selection is cleared before the switch, and the folder list is reloaded from
        // the manager, replacing anything given to setFolders.
        this.imageAdapter.clearSelection();
        this.folderAdapter.setAlbums(this.albumManager.getBucketList());
        this.folderAdapter.notifyDataSetChanged();
        this.imageRecycler.setVisibility(View.GONE);
        this.folderRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Forward selection callbacks from the image adapter.
     */
    public void setOnImageSelectedListener(ImageSelectedCallback listener) {
        this.imageAdapter.setSelectionListener(listener);
    }
}
