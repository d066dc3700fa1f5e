package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.GroupContactActivity;

public class CloseClickListener4 implements View.OnClickListener {

    final GroupContactActivity activity;

    public CloseClickListener4(GroupContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen finishes before guild search opens, so search replaces it.
        activity.finish();
        NavigationUtil.startGuildSearchActivity(activity, 10);
    }

}
