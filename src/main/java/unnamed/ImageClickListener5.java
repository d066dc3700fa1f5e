package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.ImageDialogFragment;

/**
 * A tap on the shown image closes the dialog.
 */
public class ImageClickListener5 implements View.OnClickListener {
    final ImageDialogFragment dialog;

    public ImageClickListener5(ImageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
