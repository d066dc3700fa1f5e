package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogModifySex;

/**
 * The male row (sex 1): sends the change, or only closes when it is already the sex shown.
 */
public class ModifySexOnClickListener3 implements View.OnClickListener {
    final DialogModifySex dialog;

    public ModifySexOnClickListener3(DialogModifySex dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DialogModifySex.getUserInfo().status != 1) {
            DialogModifySex.requestModifySex(dialog, 1);
        } else {
            dialog.dismiss();
        }
    }
}
