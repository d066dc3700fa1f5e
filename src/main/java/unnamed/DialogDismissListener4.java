package unnamed;

import android.view.View;

/**
 * Cancel button: closes the adapter's dialog without downloading.
 */
class DialogDismissListener4 implements View.OnClickListener {

    final TopGameAdapter adapter;

    DialogDismissListener4(TopGameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
