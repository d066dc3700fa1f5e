/*
 * Contract for a view that switches among loading, retry-button, plain-message, icon-message and
 * hidden states.
 */
package unnamed;

import android.view.View;

public interface MessageView {
	void showLoading();
	void showRetryButton(View.OnClickListener listener);

	void setMessage(String msg);
	void setMessageWithIcon(String msg, int icon);
	void hide();
}
