/*
 * Positive button of the last-admin dialog. It sets RESULT_OK on the permission fragment's
 * activity and finishes the screen, the same ending as a successful save.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

class ConfirmExitClickListener implements View.OnClickListener {
    final AdminRemoveClickListener2 listener;

    ConfirmExitClickListener(AdminRemoveClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.fragment.getActivity().setResult(Activity.RESULT_OK);
        listener.fragment.finishActivity();
    }
}
