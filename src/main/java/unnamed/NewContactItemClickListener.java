/*
 * Opens the user detail screen for the tapped row, looking up the contact in the activity's
 * adapter by list position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.NewContactActivity;

/**
 * Usage : Simply start user detail.
 */

public class NewContactItemClickListener implements AdapterView.OnItemClickListener {
    final NewContactActivity activity;

    public NewContactItemClickListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecentContact item = activity.adapter.getContact(position);
        // Only the contact's account is passed on to the detail screen.
        NavigationUtil.startUserDetailActivity(activity, item.account);
    }
}
