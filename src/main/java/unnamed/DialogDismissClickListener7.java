/*
 * Dismisses the held list dialog when the clicked view is tapped, leaving the image detail
 * fragment and its activity open.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.picture.ImageDetailFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class DialogDismissClickListener7 implements View.OnClickListener {

    final ImageDetailFragment fragment;
    final TTListDialog dialog;

    public DialogDismissClickListener7(ImageDetailFragment fragment, TTListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
