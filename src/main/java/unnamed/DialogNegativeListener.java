package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Cancelling the send dialog of the contact picker sends nothing; the dialog closes itself and
 * the picker stays open for another choice.
 */
public class DialogNegativeListener implements View.OnClickListener {
    final SelectContactFragment fragment;

    public DialogNegativeListener(SelectContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
