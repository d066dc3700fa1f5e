/*
 * On click, calls UiHelper.showKeyboardDelayed for the edit dialog's input field with the
 * fragment's activity, which Fragment.getActivity returns as null if the fragment is not attached.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;

public class EditFragmentActionListener implements View.OnClickListener {
    final TTEditAlertStyleDialogFragment fragment;

    public EditFragmentActionListener(TTEditAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showKeyboardDelayed(fragment.getActivity(),
                TTEditAlertStyleDialogFragment.getEditText(fragment));
    }
}
