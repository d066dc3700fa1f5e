/*
 * Dialog content built on ColorableTabView from an image layout, with setters for its message text
 * and icon.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

public class IconDialog extends ColorableTabView {
	private ImageView iconView;

	public IconDialog(FragmentActivity activity) {
		super(activity, R.layout.simple_dialog_image_layout);

		iconView = (ImageView) getContentView().findViewById(R.id.icon_image);
	}

	public void setMessage(String message) {
		setText(R.id.message_text, message);
	}

	public void setIconResource(int resId) {
		iconView.setImageResource(resId);
	}

	/**
	 * Returns the icon view looked up in the constructor; no layout work happens here.
	 */
	public ImageView initLayout() {
		return iconView;
	}
}
