/*
 * Empties the edit field of a TTEditAlertStyleDialogFragment when the attached view is clicked,
 * using the fragment's static getEditText accessor.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;

public class ClearEditTextListener implements View.OnClickListener {
    final TTEditAlertStyleDialogFragment fragment;

    public ClearEditTextListener(TTEditAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TTEditAlertStyleDialogFragment.getEditText(fragment).setText("");
    }
}
