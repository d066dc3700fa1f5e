package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * It represents a picture bucket.
 *
 */
public class PictureBucket implements Serializable {
    private String name;
    private String id;
    /**
     * Never null after construction. getImages returns this same list, so callers can change it.
     * Every ImageItem must be serializable for the bucket to serialize.
     */
    private List<ImageItem> images;

    private static final long serialVersionUID = 1L;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void addImage(ImageItem imageItem) {
        images.add(imageItem);
    }

    public int getImageCount() {
        return this.images.size();
    }

    public String getCoverPath() {
        // The cover is the first image's path, or "" for an empty bucket.
        return getImageCount() > 0 ? images.get(0).imagePath : "";
    }

    public PictureBucket(String bucketId, String bucketName) {
        this.id = bucketId;
        this.name = bucketName;
        this.images = new ArrayList<ImageItem>();
    }
}
