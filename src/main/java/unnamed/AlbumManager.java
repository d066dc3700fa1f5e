/*
 * Keeps one shared instance holding the device's pictures grouped by media-store bucket and the
 * pictures chosen in the picker. reload must run before startLoad, because startLoad reads the
 * context that reload stores. Until the background query finishes, the bucket getters see only the
 * empty all-photo bucket set up by reload. After it finishes, the whole list is replaced and
 * IPictureEvent clients are told. The chosen list is separate from the buckets and survives
 * startLoad; only reload empties it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.client.picture.IPictureEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures by bucket (folder) and the pictures chosen so far. reload starts over with
 * an empty all-photo bucket and no choice; startLoad reads the media store off the UI thread and
 * tells IPictureEvent handlers the new bucket list and the asked bucket.
 */
public class AlbumManager {
    private static final String TAG = AlbumManager.class.getSimpleName();
    private static final String ALL_PHOTO_BUCKET_ID = "all_photo";
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static AlbumManager instance;

    private Context context;
    /**
     * Replaced as a whole, by reload and by each finished load, rather than changed in place.
     */
    private List<PictureBucket> buckets = new ArrayList<PictureBucket>();
    private final List<ImageItem> selectedImages = new ArrayList<ImageItem>();

    public static synchronized AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    public void reload(Context context) {
        // The application context is kept, so the singleton does not hold on to whichever screen
        // called reload.
        this.context = context.getApplicationContext();
        buckets = new ArrayList<PictureBucket>();
        buckets.add(new PictureBucket(ALL_PHOTO_BUCKET_ID, context.getString(R.string.nim_mycheck_all_photo)));
        selectedImages.clear();
    }

    public void startLoad(final String bucketId) {
        // Copied before the task runs, so a reload during the query does not change which context
        // the query uses.
        final Context appContext = context;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<PictureBucket> loaded = queryBuckets(appContext);
                // Replaced before clients are notified, so a handler that calls the getters sees
                // the new list.
                buckets = loaded;
                EventCenter.notifyClients(IPictureEvent.class, "onGetBucketList", loaded);
                // The bucket passed here is null when no bucket has that id.
                EventCenter.notifyClients(IPictureEvent.class, "onGetImageBucket", bucketId, getBucket(bucketId));
            }
        });
    }

    private List<PictureBucket> queryBuckets(Context context) {
        List<PictureBucket> list = new ArrayList<PictureBucket>();
        // The all-photo bucket goes first in every list built here, as in reload, which is what
        // getAllPhotoBucket relies on.
        PictureBucket all = new PictureBucket(ALL_PHOTO_BUCKET_ID, context.getString(R.string.nim_mycheck_all_photo));
        list.add(all);
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            // Sorted by date added, newest first, so each bucket lists its images newest first.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                item.thumbnailPath = item.imagePath;
                item.name = cursor.getString(2);
                item.time = cursor.getLong(3);
                item.size = cursor.getInt(4);
                // Rows without a file path are dropped before they reach any bucket.
                if (item.imagePath == null) {
                    continue;
                }
                all.addImage(item);
                String bucketId = cursor.getString(5);
                // A linear search per row, so the cost grows with rows times buckets.
                PictureBucket bucket = findBucket(list, bucketId);
                if (bucket == null) {
                    // The bucket's display name comes from the first row seen for that bucket id.
                    bucket = new PictureBucket(bucketId, cursor.getString(6));
                    list.add(bucket);
                }
                bucket.addImage(item);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "fail to query pictures", e);
        } finally {
            // Closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private static PictureBucket findBucket(List<PictureBucket> list, String bucketId) {
        for (PictureBucket bucket : list) {
            if (bucket.getId().equals(bucketId)) {
                return bucket;
            }
        }
        return null;
    }

    public PictureBucket getAllPhotoBucket() {
        // Index 0 always holds the all-photo bucket, because reload and queryBuckets both add it
        // first.
        return buckets.get(0);
    }

    public PictureBucket getBucket(String bucketId) {
        return findBucket(buckets, bucketId);
    }

    public List<ImageItem> getBucketImages(String bucketId) {
        PictureBucket bucket = getBucket(bucketId);
        // An unknown id gives a new empty list rather than null.
        return bucket != null ? bucket.getImages() : new ArrayList<ImageItem>();
    }

    public List<PictureBucket> getBucketList() {
        // Returns the live list, so callers see the contents as they are at the time they read it.
        return buckets;
    }

    public int getBucketCount() {
        return buckets.size();
    }

    public PictureBucket getBucketAt(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0 to getBucketCount() - 1.
        return buckets.get(position);
    }

    /**
     * Chooses the given files, as when the picker opens with pictures already chosen.
     */
    public void addImagePaths(List<String> paths) {
        for (String path : paths) {
            // Items made here carry only a path, so matching them against loaded images depends on
            // ImageItem's equals.
            ImageItem item = new ImageItem();
            item.imagePath = path;
            item.thumbnailPath = path;
            addSelectedImage(item);
        }
    }

    public void addSelectedImage(ImageItem item) {
        // Equality follows ImageItem's equals, so an item already chosen is not added twice and
        // order of first choice is kept.
        if (!selectedImages.contains(item)) {
            selectedImages.add(item);
        }
    }

    public void removeSelectedImage(ImageItem item) {
        // Removes the first matching item only; an item not in the list is ignored.
        selectedImages.remove(item);
    }

    public boolean isSelected(ImageItem item) {
        return selectedImages.contains(item);
    }

    public boolean isSelectionEmpty() {
        return selectedImages.isEmpty();
    }

    public int getSelectedCount() {
        return selectedImages.size();
    }

    public List<ImageItem> getSelectedImages() {
        // The live list, not a copy: changes a caller makes to it change the selection.
        return selectedImages;
    }

    public List<String> getSelectedImagePaths() {
        // A new list of paths in the order the images were chosen.
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : selectedImages) {
            paths.add(item.imagePath);
        }
        return paths;
    }
}
