/*
 * Closes the given alert dialog of the password-change page when its button is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentModifyPwd;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class ModifyPwdDialogDismissListener implements View.OnClickListener {

	final FragmentModifyPwd owner;
	final AlertDialogFgm dialog;

	public ModifyPwdDialogDismissListener(FragmentModifyPwd owner, AlertDialogFgm dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
