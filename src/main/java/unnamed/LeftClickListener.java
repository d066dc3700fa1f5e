package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

/**
 * Default left button of the edit dialog: it closes the dialog.
 */
public class LeftClickListener implements View.OnClickListener {
    final TTSingleEditTextDialog dialog;

    public LeftClickListener(TTSingleEditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
