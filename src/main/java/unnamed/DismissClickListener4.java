/*
 * Closes the alert dialog it holds when clicked; InterestGroupInfoPresenter.onJoinClick attaches
 * it as the only button of the notice shown when the group cannot be applied to.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

class DismissClickListener4 implements View.OnClickListener {
    final InterestGroupInfoPresenter presenter;
    final AlertDialogFragment fragment;

    DismissClickListener4(InterestGroupInfoPresenter presenter, AlertDialogFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
