/*
 * Records the bulletin as read in user settings, then hides the fragment's bulletin view, so one
 * click both stores the dismissal and removes the banner.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.message.MessageFragment;

public class BulletinCloseClickListener implements View.OnClickListener {

    final MessageFragment fragment;

    public BulletinCloseClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ManagerProxy.getManager(UserSettings.class).setBulletinIsRead();
        fragment.bulletinView.setVisibility(View.GONE);
    }
}
