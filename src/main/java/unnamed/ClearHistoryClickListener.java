/*
 * Asks for confirmation before clearing the chat history. The click builds a two-button alert,
 * attaches ClearHistoryConfirmListener to its positive button and shows it, so nothing is cleared
 * until that button is pressed.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmChattingInfo;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class ClearHistoryClickListener implements View.OnClickListener {
    final FgmChattingInfo fragment;

    public ClearHistoryClickListener(FgmChattingInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(fragment.getString(R.string.confirm_clear), fragment.getString(R.string.confirm_clear_history));
        dialog.setPositiveListener(new ClearHistoryConfirmListener(this, dialog));
        dialog.show(fragment.getFragmentManager(), "");
    }
}
