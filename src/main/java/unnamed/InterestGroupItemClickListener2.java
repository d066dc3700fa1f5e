/*
 * Item click handler for the interest group list. It reads the clicked row's item from the adapter
 * by position, casts it to InterestGroupContact and hands it to the activity to open that group's
 * info. The item therefore reflects the adapter's data at click time.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.group.interest.InterestGroupListActivity;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

public class InterestGroupItemClickListener2 implements AdapterView.OnItemClickListener {
    final InterestGroupListActivity activity;

    public InterestGroupItemClickListener2(InterestGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InterestGroupContact record = (InterestGroupContact) parent.getAdapter().getItem(position);
        activity.startInterestGroupInfo(record);
    }
}
