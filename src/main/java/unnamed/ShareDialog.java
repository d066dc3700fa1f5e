/*
 * Dialog content built on ColorableTabView from the share layout; the constructor looks up the
 * header, footer, bottom bar and action bar views once and keeps them in fields. Of these, only
 * the close button is handed out, through initLayout.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class ShareDialog extends ColorableTabView {
	private View headerView;
	private ImageButton backButton;
	private ImageButton moreButton;

	private View footerView;
	private ImageButton closeButton;

	private View bottomBar;
	private TextView titleText;
	private TextView subtitleText;
	private RoundedImageView avatarImage;
	private ImageView badgeImage;

	private View actionBar;
	private TextView actionText;

	public ShareDialog(FragmentActivity activity) {
		super(activity, R.layout.share_dialog_layout);

		headerView = getContentView().findViewById(R.id.share_dialog_header);
		// Each cast assumes the view with that id in the share layout has the matching widget
		// type; otherwise construction fails with a ClassCastException.
		backButton = (ImageButton) getContentView().findViewById(R.id.back_button);
		moreButton = (ImageButton) getContentView().findViewById(R.id.more_button);

		footerView = getContentView().findViewById(R.id.share_dialog_footer);
		closeButton = (ImageButton) getContentView().findViewById(R.id.close_button);

		bottomBar = getContentView().findViewById(R.id.bottom_bar);
		titleText = (TextView) getContentView().findViewById(R.id.text_title);
		subtitleText = (TextView) getContentView().findViewById(R.id.text_subtitle);
		avatarImage = (RoundedImageView) getContentView().findViewById(R.id.image_avatar);
		badgeImage = (ImageView) getContentView().findViewById(R.id.image_badge);

		actionBar = getContentView().findViewById(R.id.action_bar);
		actionText = (TextView) getContentView().findViewById(R.id.action_text);

	}

	/**
	 * Returns the close button found in the constructor.
	 */
	public View initLayout() {
		return closeButton;
	}

}
