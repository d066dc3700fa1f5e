/*
 * Click listener that dismisses the InviteToastFragment it holds when the attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.InviteToastFragment;

public class DismissInviteToastListener implements View.OnClickListener {
    final InviteToastFragment fragment;

    public DismissInviteToastListener(InviteToastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
