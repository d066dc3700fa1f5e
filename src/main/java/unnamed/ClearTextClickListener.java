/*
 * Clears one of a two-field dialog's edit texts according to the clicked view's id: the first
 * clear icon empties field 0, the second empties field 1.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.DoubleEditextDialog;

public class ClearTextClickListener implements View.OnClickListener {
    final DoubleEditextDialog dialog;

    public ClearTextClickListener(DoubleEditextDialog unnamedDialog) {
        dialog = unnamedDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear_text_1:
                dialog.getEditText(0).setText("");
                break;
            case R.id.img_clear_text_2:
                dialog.getEditText(1).setText("");
                break;
            // Other ids are ignored.
            default:
                break;
        }
    }
}
