/*
 * Click listener that dismisses the double edit text dialog passed to its constructor, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.DoubleEditextDialog;

public class DoubleEditDismissListener implements View.OnClickListener {
    final DoubleEditextDialog dialog;

    public DoubleEditDismissListener(DoubleEditextDialog unnamedDialog) {
        dialog = unnamedDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
