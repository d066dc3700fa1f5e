/*
 * Click listener that only dismisses the AlertDialogFgm it was built with; the activity and any
 * pending action are left untouched.
 */
package unnamed;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DismissDialogClickListener2 implements android.view.View.OnClickListener {
    final MemberSearchActivity activity;
    final AlertDialogFgm dialog;

    public DismissDialogClickListener2(MemberSearchActivity activity, AlertDialogFgm dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
