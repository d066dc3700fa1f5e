package unnamed;

import android.view.View;

/**
 * Cancel button: closes the adapter's dialog without downloading.
 */
class DialogDismissListener implements View.OnClickListener {

    final TopGameAdapter adapter;

    DialogDismissListener(TopGameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
