/*
 * Listens for picture events and rebinds the fragment's grid only when a loaded bucket's id equals
 * the one the fragment is showing. Other buckets and bucket list results are ignored.
 */
package unnamed;

import com.rennonix.ga.client.picture.IPictureEvent;
import com.rennonix.ga.client.picture.PictureFragment;

import java.util.List;

public class PictureBucketEventListener implements IPictureEvent {

    final PictureFragment fragment;

    public PictureBucketEventListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetImageBucket(String bucketId, PictureBucket imageBucket) {
        // equals is called on the fragment's bucket id, so that id must be non-null.
        if (PictureFragment.getBucketId(fragment).equals(bucketId)) {
            fragment.adapter.bindBucket(imageBucket);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetBucketList(List<PictureBucket> imageBucketList) {
    }
}
