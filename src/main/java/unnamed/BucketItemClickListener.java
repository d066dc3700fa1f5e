package unnamed;

public interface BucketItemClickListener {

    /**
     * Called with the tapped bucket, after the selection mark has moved.
     */
    public void onBucketItemClick(PictureBucket bucket);
}
