package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.picture.BucketFragment;

import java.util.ArrayList;
import java.util.List;

public class BucketListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final BucketFragment fragment;

    public BucketListAdapter(BucketFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * Copies into the adapter's own list. Old entries are always dropped, and a null list leaves
     * the adapter empty.
     */
    public void setBuckets(List<PictureBucket> newBucketList) {
        buckets.clear();
        if (newBucketList != null) {
            buckets.addAll(newBucketList);
        }
    }

    @Override
    public int getCount() {
        return buckets != null ? buckets.size() : 0;
    }

    public PictureBucket getBucket(int position) {
        return buckets.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBucket(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        BucketItemHolder holder;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_picture_bucket, null);
            holder = new BucketItemHolder(this, itemView);
            itemView.setTag(holder);
        } else {
            holder = (BucketItemHolder) itemView.getTag();
        }

        final PictureBucket bucket = getBucket(position);
        holder.countView.setText("(" + bucket.getImageCount() + ")");
        holder.nameView.setText(bucket.getName());
        // The thumbnail is tagged with its cover path. An empty bucket has cover "" and loads no
        // image, so its thumbnail is cleared.
        holder.thumbnail.setTag(bucket.getCoverPath());
        if (!TextUtils.isEmpty(bucket.getCoverPath())) {
            BucketFragment.getImageAdapter(fragment).display(bucket.getCoverPath(), holder.thumbnail, null);
        } else {
            holder.thumbnail.setImageDrawable(null);
        }

        // Only the row at the fragment's current index shows the selected mark.
        if (BucketFragment.getCurrentIndex(fragment) == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        return itemView;
    }

    List<PictureBucket> buckets = new ArrayList<PictureBucket>();
    LayoutInflater inflater;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PictureBucket bucket = getBucket(position);
        // Selection changes only when a callback is set. The list is redrawn to move the mark
        // before the callback runs.
        if (BucketFragment.getCallback(fragment) != null) {
            BucketFragment.setCurrentIndex(fragment, position);
            notifyDataSetChanged();
            BucketFragment.getCallback(fragment).onBucketItemClick(bucket);
        }
    }
}
