/*
 * A title bar on the white layout, with an optional back button, an add-friend tip and text
 * buttons in a right-hand container. init clears that container and then either sets up the back
 * button and tip or hides them. The back button's default action calls the activity's
 * onBackPressed.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.rennonix.ga.base.util.ScreenUtils;

public class TipDialog extends TextActionDialog {
	/**
	 * Points at the most recently added text button. It stays null until addTextButton runs.
	 */
	TextView messageView;

	public TipDialog(FragmentActivity activity, boolean canCancel) {
		super(activity, R.layout.titlebar_common_white);
		init(canCancel);
	}

	/**
	 * The right container is cleared before the back button is set up, so any earlier text buttons
	 * are removed.
	 */
	private void init(boolean canCancel) {
		isSpecialActivity();
		if (canCancel) {
			setButtonClickListener(null);
		} else {
			hideTip();
		}
	}

	/**
	 * Shows the add_friend_tip view when the layout has one. A null listener installs
	 * TipDialogBackClickListener.
	 */
	public void setButtonClickListener(OnClickListener listener) {
		View addFriendTip = contentView.findViewById(R.id.add_friend_tip);
		if (addFriendTip != null) {
			addFriendTip.setVisibility(View.VISIBLE);
		}
		showImage(R.id.dialog_left_btn, R.drawable.text_100000_button_selector);
		setItemClickListener(R.id.dialog_left_btn, listener == null ? new TipDialogBackClickListener(this) : listener);
	}

	public void setTitleText(String title) {
		setText(R.id.dialog_title_text, title);
	}

	public void setTitleRes(int title) {
		setTextById(R.id.dialog_title_text, title);
	}

	/**
	 * Builds the text view for the right-hand text button: it wraps its width, fills the bar's
	 * height and centres its text. The text size is applied in raw pixels. Horizontal padding is
	 * 12 dp.
	 */
	private TextView createMessageView(String content) {
		TextView content_item = new TextView(activity);
		content_item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		content_item.setGravity(Gravity.CENTER);
		content_item.setTextColor(getColor(R.drawable.dialog_menu_text_color));
		content_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dialog_textview_text_size));
		content_item.setText(content);
		int padding = (int) ScreenUtils.dpToPx(activity, 12);
		content_item.setPadding(padding, 0, padding, 0);
		return content_item;
	}

	public void addTextButtonRes(int resId, OnClickListener listener) {
		addTextButton((getString(resId)), listener);
	}

	/**
	 * The bar_action_split divider is shown only when a text button is added. Layouts without that
	 * view skip this step.
	 */
	public void addTextButton(String content, OnClickListener listener) {
		View divider = contentView.findViewById(R.id.bar_action_split);
		if (divider != null) {
			divider.setVisibility(View.VISIBLE);
		}
		messageView = createMessageView(content);
		messageView.setOnClickListener(listener);
		addChildView(R.id.dialog_right_btn, messageView);
	}

	public void isSpecialActivity() {
		clearContainer(R.id.dialog_right_btn);
	}

	/**
	 * Hides both the tip and the back button. Either view may be missing from the layout, and the
	 * tip is checked for null.
	 */
	public void hideTip() {
		View addFriendTip = contentView.findViewById(R.id.add_friend_tip);
		if (addFriendTip != null) {
			addFriendTip.setVisibility(View.GONE);
		}
		setVisible(R.id.dialog_left_btn, false);
	}

}
