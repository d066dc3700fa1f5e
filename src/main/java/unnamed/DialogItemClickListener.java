/*
 * Wraps a CircleOperationDialogFragment's item clicks: it forwards each click to the listener
 * stored on that fragment, when one is set, and then dismisses the fragment, so every click closes
 * the menu.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {

    final CircleOperationDialogFragment dialog;

    public DialogItemClickListener(CircleOperationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CircleOperationDialogFragment.getItemClickListener(dialog) != null) {
            CircleOperationDialogFragment.getItemClickListener(dialog).onItemClick(parent, view, position, id);
        }
        dialog.dismiss();
    }
}
