package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

/**
 * Clear button of the edit dialog: empties the field; the text watcher then hides the button.
 */
public class ClearTextClickListener2 implements View.OnClickListener {
    final TTSingleEditTextDialog dialog;

    public ClearTextClickListener2(TTSingleEditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TTSingleEditTextDialog.getEditText(dialog).setText("");
    }
}
