/*
 * Turns the result of a gift package application into a dialog on the detail screen, choosing the
 * title, message and color by the result code.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.DialogCommonAlongButton;

class ApplyResultCallback2 extends ResultCallback {
	final ApplyClickListener listener;

	ApplyResultCallback2(ApplyClickListener listener, Object owner) {
		super(owner);
		this.listener = listener;
	}

	@Override
	public void onResult(int code, String message, Object... results) {
		String title;
		int color = this.listener.activity.getResources().getColor(R.color.viewer_black);
		// Code 0 means success: a blank server message falls back to the default success text, and
		// the button is switched to state 3.
		if (code == 0) {
			title = this.listener.activity.getString(R.string.gift_apply_success_title);
			if (StringUtils.isBlank(message)) {
				message = this.listener.activity.getString(R.string.gift_apply_success_default_message);
			}
			color = this.listener.activity.getResources().getColor(R.color.apply_result_success);
			this.listener.activity.updateButton(3);
		} else {
			// On any other code, a blank message is replaced by the text that ErrorCodes maps to
			// that code.
			if (StringUtils.isBlank(message)) {
				message = ErrorCodes.getErrorMessage(code);
			}
			color = this.listener.activity.getResources().getColor(R.color.apply_result_failure);
			title = this.listener.activity.getString(R.string.gift_apply_failed_title);
		}
		DialogCommonAlongButton.showCommonDialog(this.listener.activity, color, title, message);
	}
}
