package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Confirming the send dialog of the contact picker sends to the chosen account what the picker
 * was opened for: a forwarded message, a red gift package or a share.
 */
public class DialogPositiveListener implements View.OnClickListener {
    final SelectContactFragment fragment;
    final String account;

    public DialogPositiveListener(SelectContactFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        if (SelectContactFragment.isTransmitMessage(fragment)) {
            SelectContactFragment.forwardToChat(fragment, account);
        } else if (fragment.initListView()) {
            SelectContactFragment.sendRedGiftPackage(fragment, account);
        } else if (SelectContactFragment.isShareMessage(fragment)) {
            SelectContactFragment.shareMessage(fragment, account);
        }
    }
}
