package unnamed;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * The contact picker's send dialog was closed; the picker keeps the dialog for the next choice.
 */
public class SendDialogDismissListener implements DismissListener {
    final SelectContactFragment fragment;

    public SendDialogDismissListener(SelectContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }
}
