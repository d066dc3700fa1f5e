/*
 * Routes clicks inside MsgBlockAlertFragment by view id. The block button and any other view
 * dismiss the fragment, and the confirm button also notifies the fragment's listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.MsgBlockAlertFragment;

public class MsgBlockAlertClickListener implements View.OnClickListener {
    final MsgBlockAlertFragment fragment;

    public MsgBlockAlertClickListener(MsgBlockAlertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.circle_msg_confirm) {
            // With no listener set, a confirm tap does nothing and the alert stays open; otherwise
            // the dismissal happens before onConfirm runs.
            if (MsgBlockAlertFragment.getListener(fragment) != null) {
                fragment.dismiss();
                MsgBlockAlertFragment.getListener(fragment).onConfirm();
            }
        } else if (v.getId() == R.id.block_btn) {
            fragment.dismiss();
        } else {
            fragment.dismiss();
        }
    }
}
