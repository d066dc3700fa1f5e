/*
 * Builds a dialog-style title bar with a back button on the left and action buttons added to a
 * right-hand container. Each constructor inflates a layout or style through TextActionDialog and
 * then calls setBackEnabled. That call clears the right container, sets up or hides the back
 * button, and attaches a tap counter to the title. addTextButton must run before any of the
 * confirm-state setters, because they all write to confirmButton. setPageCallback can be called at
 * any time, since the tap counter reads the callback when it fires.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ScreenUtils;

public class ConfirmDialog extends TextActionDialog {

	/**
	 * Set only by addTextButton, and each call replaces it, so it always points at the most
	 * recently added text button.
	 */
	TextView confirmButton;
	/**
	 * Read by ConfirmTripleTapListener at click time. A null value makes the completed tap
	 * sequence do nothing.
	 */
	ConfirmCallback confirmCallback;

	/**
	 * canCancel false hides the back button.
	 */
	public ConfirmDialog(FragmentActivity activity, boolean canCancel) {
		super(activity, R.layout.titlebar_common);
		setBackEnabled(canCancel);
	}

	/**
	 * Passes style to the superclass instead of the fixed titlebar_common layout. The button setup
	 * that follows is the same as in the other constructors.
	 */
	public ConfirmDialog(FragmentActivity activity, int style, boolean canCancel) {
		super(activity, style);
		setBackEnabled(canCancel);
	}

	/**
	 * The right container is cleared first, so buttons from an earlier setup do not pile up. A
	 * null listener gives the back button its default behaviour, which is to call the activity's
	 * onBackPressed.
	 */
	private void setBackEnabled(boolean canCancel) {
		initDefaultButtons();

		if (canCancel) {
			setButtonClickListener(null);
		} else {
			disableCancelButton();
		}
		// This runs last, so the title view must exist in whichever layout the constructor
		// inflated.
		isSpecialActivity();
	}

	public void setPageCallback(ConfirmCallback callback) {
		this.confirmCallback = callback;
	}

	private void isSpecialActivity() {
		View dialogTitle = contentView.findViewById(R.id.dialog_title_text);
		dialogTitle.setOnClickListener(new ConfirmTripleTapListener(this));
	}

	public ConfirmDialog(FragmentActivity activity) {
		super(activity, R.layout.titlebar_common);
		setBackEnabled(true);
	}

	/**
	 * A null listener installs DialogBackClickListener. Any other listener replaces the back
	 * action completely.
	 */
	public void setButtonClickListener(OnClickListener listener) {
		showImage(R.id.dialog_left_btn, R.drawable.text_100000_button_selector);
		setItemClickListener(R.id.dialog_left_btn, listener == null ? new DialogBackClickListener(this) : listener);
	}

	public void setTitleText(String title) {
		setText(R.id.dialog_title_text, title);
	}

	/**
	 * This bar's title is dialog_title_text (titlebar_common has no title_text).
	 */
	@Override
	public void setTitle(String title) {
		setTitleText(title);
	}

	public void setTitleRes(int title) {
		setTextById(R.id.dialog_title_text, title);
	}

	/**
	 * Builds the text view for the right-hand text button. It wraps its width, fills the bar's
	 * height and centres its text. The text size is applied in raw pixels from the dimension
	 * resource.
	 */
	private TextView setSubtitle(String content) {
		TextView content_item = new TextView(activity);
		content_item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		content_item.setGravity(Gravity.CENTER);
		content_item.setTextColor(getColor(R.drawable.dialog_subtitle_text_color));
		content_item.setBackgroundResource(R.drawable.transparent_button_selector);
		content_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.dialog_textview_text_size));
		content_item.setText(content);
		// About 12 dp of horizontal padding, converted to pixels for the current screen density.
		int padding = (int) ScreenUtils.dpToPx(activity, 12);
		content_item.setPadding(padding, 0, padding, 0);
		return content_item;
	}

	/**
	 * Uses a fixed 48 x 48 dp size, converted to pixels.
	 */
	private ImageView createIconButton(int bgResId, int imgResId) {
		ImageView img = new ImageButton(activity);
		img.setBackgroundResource(bgResId);
		img.setImageResource(imgResId);
		// An ImageButton is created but typed as ImageView, so callers only use the image and
		// background setters.
		img.setLayoutParams(new LayoutParams(UiHelper.dipToPx(activity, 48), UiHelper.dipToPx(activity, 48)));

		return img;
	}

	/**
	 * The created view is returned so the caller can change its visibility or state later.
	 */
	public View addIconButton(OnClickListener listener) {
		ImageView img = createIconButton(R.drawable.transparent_button_selector, R.drawable.add_friend_icon);
		img.setOnClickListener(listener);
		addChildView(R.id.dialog_right_btn, img);
		return img;
	}

	public void addTextButtonRes(int resId, OnClickListener listener) {
		addTextButton((getString(resId)), listener);
	}

	/**
	 * Each call adds another view to the right container and moves confirmButton to the new view.
	 */
	public void addTextButton(String content, OnClickListener listener) {
		confirmButton = setSubtitle(content);
		confirmButton.setOnClickListener(listener);
		addChildView(R.id.dialog_right_btn, confirmButton);
	}

	public void addViewButton(View view, OnClickListener listener) {
		view.setOnClickListener(listener);
		addChildView(R.id.dialog_right_btn, view);
	}

	/**
	 * Puts the drawable to the left of the text, with 8 dp between the icon and the text.
	 */
	private void setButtonIcon(Drawable drawable) {
		confirmButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		confirmButton.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(activity, 8));
	}

	public void addTextButtonWithIconRes(int resId, OnClickListener listener) {
		addTextButtonWithIcon(getString(resId), listener);
	}

	/**
	 * The icon is always the add icon, and it is placed after addTextButton has created
	 * confirmButton.
	 */
	public void addTextButtonWithIcon(String content, OnClickListener listener) {
		addTextButton(content, listener);
		setButtonIcon(activity.getResources().getDrawable(R.drawable.add_icon));
	}

	/**
	 * Requires a prior addTextButton, because confirmButton is dereferenced without a null check.
	 */
	public void setConfirmEnabled(boolean isEnabled) {
		if (isEnabled) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	/**
	 * This bar's action is its text button (confirmButton); the action view of TextActionDialog is
	 * not set up for it.
	 */
	@Override
	public void setActionEnabled(boolean enabled) {
		setConfirmEnabled(enabled);
	}

	/**
	 * Only zero disables the button, so any other count, even a negative one, enables it. For
	 * example, (2, 5) shows 确定(2/5) and enables the button, while (0, 5) shows 确定(0/5) and
	 * disables it.
	 */
	public void setConfirmProgress(int currentCount, int totalCount) {
		if (currentCount == 0) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
		// The label is built from a literal here, not from string resources.
		confirmButton.setText("确定(" + currentCount + "/" + totalCount + ")");
	}

	/**
	 * For example, 3 shows 确定(3) and enables the button, while 0 shows 确定(0) and disables it.
	 */
	public void setConfirmCount(int selectedCount) {
		if (selectedCount == 0) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
		confirmButton.setText("确定(" + selectedCount + ")");
	}

	/**
	 * Does nothing when the inflated layout has no dialog_divider view.
	 */
	public void setDividerHidden(boolean isHidden) {
		View view = contentView.findViewById(R.id.dialog_divider);
		if (view != null) {
			if (isHidden) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Public, so callers can empty the right container and then add a new set of buttons.
	 */
	public void initDefaultButtons() {
		clearContainer(R.id.dialog_right_btn);
	}

	/**
	 * Safe to call before any text button exists, because of the null check.
	 */
	public void showConfirmButton() {
		if (confirmButton != null) {
			confirmButton.setVisibility(View.VISIBLE);
		}
	}

	public void hideConfirmButton() {
		if (confirmButton != null) {
			confirmButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Only hides the view. Any click listener it already has stays attached.
	 */
	public void disableCancelButton() {
		setVisible(R.id.dialog_left_btn, false);
	}

}
