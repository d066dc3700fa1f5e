/*
 * Ends the mute flow: a zero result code shows the mute success message, and any other code shows
 * an error toast with that code and message.
 */
package unnamed;

import android.content.Context;

final class MuteCallback2 extends ResultCallback {
	final Context context;

	MuteCallback2(Object data, Context context) {
		super(data);
		this.context = context;
	}

	@Override
	public void onResult(int code, String msg, Object... args) {
		if (code == 0) {
			UiHelper.showToastMessage(context, context.getString(R.string.circle_topic_post_mute_successfully));
		} else {
			UiHelper.showErrorToastWithCode(context, code, msg);
		}
	}
}
