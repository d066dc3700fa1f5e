/*
 * Click handler that closes a dialog and then returns the user to typing in a given field, by
 * showing the soft keyboard for that field after a delay.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.rennonix.ga.client.user.signup.SignUpFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DismissDialogFocusListener implements View.OnClickListener{
    final SignUpFragment fragment;
    final AlertDialogFgm dialog;
    final EditText editText;

    public DismissDialogFocusListener(SignUpFragment fragment, AlertDialogFgm dialog, EditText editText){
        this.fragment = fragment;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The keyboard request goes through the fragment's activity, so the fragment should still
        // be attached when the button is tapped.
        UiHelper.showKeyboardDelayed(fragment.getActivity(), editText);
    }
}
