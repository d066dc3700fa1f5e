package unnamed;

import com.rennonix.ga.client.picture.BucketFragment;
import com.rennonix.ga.client.picture.IPictureEvent;

import java.util.List;

public class BucketPictureEventListener implements IPictureEvent {
    final BucketFragment fragment;

    public BucketPictureEventListener(BucketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Results for a single bucket are ignored here.
     */
    @Override
    public void onGetImageBucket(String bucketId, PictureBucket bucket) {

    }

    @Override
    public void onGetBucketList(List<PictureBucket> bucketList) {
        // Replaces the adapter's buckets with the new list and redraws it.
        BucketFragment.getAdapter(fragment).setBuckets(bucketList);
        BucketFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
