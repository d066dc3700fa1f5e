/*
 * Handles a tap on the edit dialog's confirm view: it hides the soft keyboard for the edit field,
 * then reports BUTTON_POSITIVE to the fragment's positive listener if one is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;

public class ConfirmClickListener6 implements View.OnClickListener {
    final TTEditAlertStyleDialogFragment fragment;

    public ConfirmClickListener6(TTEditAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.hideKeyboard(fragment.getActivity(), TTEditAlertStyleDialogFragment.getEditText(fragment));
        // Unlike the cancel listener, this does not dismiss the dialog. It stays open unless the
        // positive listener closes it.
        final Dialog dialog = fragment.getDialog();
        if (fragment.positiveClickListener != null) {
            fragment.positiveClickListener.onClick(dialog,
                    DialogInterface.BUTTON_POSITIVE);
        }
    }
}
