/*
 * Opens the guild search screen from NewContactActivity when clicked, passing 10 as its second
 * argument.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.NewContactActivity;

public class NewContactClickListener implements View.OnClickListener {
    final NewContactActivity activity;

    public NewContactClickListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startGuildSearchActivity(activity, 10);
    }
}
