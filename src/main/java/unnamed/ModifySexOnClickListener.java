/*
 * Dismisses the DialogModifySex passed to the constructor whenever the view it listens on is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogModifySex;

/**
 * The close button of the sex dialog.
 */
public class ModifySexOnClickListener implements View.OnClickListener {
    final DialogModifySex dialog;

    public ModifySexOnClickListener(DialogModifySex dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
