package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogModifySex;

/**
 * The female row (sex 0): sends the change, or only closes when it is already the sex shown.
 */
public class ModifySexOnClickListener2 implements View.OnClickListener {
    final DialogModifySex dialog;

    public ModifySexOnClickListener2(DialogModifySex dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DialogModifySex.getUserInfo().status == 1) {
            DialogModifySex.requestModifySex(dialog, 0);
        } else {
            dialog.dismiss();
        }
    }
}
