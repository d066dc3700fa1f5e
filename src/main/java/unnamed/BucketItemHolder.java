package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one bucket row, looked up once when the row is inflated and kept in its tag.
 */
class BucketItemHolder {
    // Views of a bucket list item
    ImageView thumbnail;
    TextView nameView;
    TextView countView;
    View selectedMark;
    final BucketListAdapter adapter;

    public BucketItemHolder(BucketListAdapter adapter, View itemView) {
        this.adapter = adapter;
        thumbnail = (ImageView) itemView.findViewById(R.id.image);
        nameView = (TextView) itemView.findViewById(R.id.name);
        countView = (TextView) itemView.findViewById(R.id.count);
        selectedMark = itemView.findViewById(R.id.bucket_item_selected_mark);
    }
}
