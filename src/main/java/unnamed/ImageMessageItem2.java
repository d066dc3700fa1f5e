package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ContentImageView;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.io.IOException;
import pl.droidsonroids.gif.GifDrawable;

import pl.droidsonroids.gif.GifImageView;

/**
 * Renders an image message. A gif whose file exists on disk plays in gifView; every other case
 * loads a still bitmap into contentImage.
 */
public class ImageMessageItem2 extends ChatItemBase {

	private static final String logTag = ImageMessageItem2.class.getSimpleName();
	private ImageViewerPopup mPopup;

	public ImageMessageItem2(Context context, ChatMessage msgInfo, View contentView, String onlyFlag, ChatSession type) {
		super(context, msgInfo, contentView, onlyFlag, type);
	}

	@Override
	protected int getLayoutId() {
		return isSelf ? R.layout.chatting_content_image_tiem_right : R.layout.chatting_content_image_tiem_left;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		((ImageMessageHolder) holder).contentImage = (ContentImageView) view.findViewById(R.id.chatting_content_image_iv);
		((ImageMessageHolder) holder).avatarView = (RoundedImageView) view.findViewById(R.id.chatting_click_like_avatar_iv);
		((ImageMessageHolder) holder).gifView = (GifImageView) view.findViewById(R.id.chatting_gif_image);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		((ImageMessageHolder) holder).gifView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ImageMessageItem2.this.onLongPress(v);
				return true;
			}
		});

		((ImageMessageHolder) holder).gifView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBubbleClick();
			}
		});

		((ImageMessageHolder) holder).contentImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBubbleClick();
			}
		});

		((ImageMessageHolder) holder).contentImage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ImageMessageItem2.this.onLongPress(v);
				return true;
			}
		});
	}

	@Override
	protected void bindData() {
		super.bindData();
		refreshImage();
	}

	protected void refreshImage() {
		// attachment type 2 marks a gif image
		int gifMsg = (message.atDescription != null ? message.atDescription.msgType : 0);
		boolean isGif = gifMsg == 2;
		// The gif view is used only when the gif file is on disk. A gif without its file falls
		// back to the still image and shows avatarView.
		if (isGif && message.sessionAccount != null && FileUtils.isFileExist(message.sessionAccount)) {
			((ImageMessageHolder) holder).gifView.setVisibility(View.VISIBLE);
			((ImageMessageHolder) holder).contentImage.setVisibility(View.GONE);
			((ImageMessageHolder) holder).avatarView.setVisibility(View.GONE);
			// On IOException a log entry is written and the still image is shown in place of the gif.
			try {
				GifDrawable gif = new GifDrawable(message.sessionAccount);
				Pair<Integer, Integer> size = computeImageSize(gif.getIntrinsicWidth(), gif.getIntrinsicHeight());
				ViewGroup.LayoutParams layoutParams = ((ImageMessageHolder) holder).gifView.getLayoutParams();
				layoutParams.width = size.first;
				layoutParams.height = size.second;
				((ImageMessageHolder) holder).gifView.setImageDrawable(gif);
			} catch (IOException e) {
				Log.e(logTag, "decode gif error path = " + message.sessionAccount, e);
				((ImageMessageHolder) holder).gifView.setVisibility(View.GONE);
				((ImageMessageHolder) holder).contentImage.setVisibility(View.VISIBLE);
				loadImage(view, message, false);
			}
		} else {
			((ImageMessageHolder) holder).gifView.setVisibility(View.GONE);
			((ImageMessageHolder) holder).contentImage.setVisibility(View.VISIBLE);
			// Always asks for the thumbnail first (isOriginImage is false).
			loadImage(view, message, false);
			if (isGif) {
				((ImageMessageHolder) holder).avatarView.setVisibility(View.VISIBLE);
			} else {
				((ImageMessageHolder) holder).avatarView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Picks the original when isOriginImage is set and the thumbnail otherwise. Each falls back to
	 * the other when its path is empty. Returns without loading when both are empty.
	 */
	private void loadImage(View view, ChatMessage message, boolean isOriginImage) {
		boolean thumbExist = !TextUtils.isEmpty(message.thumbPath);
		boolean originExist = !TextUtils.isEmpty(message.sessionAccount);
		if (!thumbExist && !originExist) {
			Log.w(logTag, "no img attach!");
			return;
		}

		String bitmapPath;
		if (isOriginImage) {
			if (originExist) {
				bitmapPath = message.sessionAccount;
			} else {
				bitmapPath = message.thumbPath;
			}
		} else {
			if (thumbExist) {
				bitmapPath = message.thumbPath;
			} else {
				bitmapPath = message.sessionAccount;
			}
		}

		ImageLoader2 loader = ManagerProxy.getManager(ImageLoader2.class);
		// imgSize[0] and imgSize[1] are read as width and height. They size the view before the
		// loader runs.
		int[] imgSize = new int[2];
		GABitmapUtil.getBitmapSize(bitmapPath, imgSize);
		Pair<Integer, Integer> newSize = computeImageSize(imgSize[0], imgSize[1]);
		((ImageMessageHolder) holder).contentImage.setImageWidth(newSize.first);
		((ImageMessageHolder) holder).contentImage.setImageHeight(newSize.second);
		loader.loadImage(context, bitmapPath, ((ImageMessageHolder) holder).contentImage, R.drawable.chatting_settings_default_avatar,
				null, true);
	}

	/**
	 * Fits the image in a 320 box, keeping aspect, with the short side at least 160. Example:
	 * 640x320 gives scale 2.0 and 320x160. 100x400 gives width 80, clamped to 160, so 160x320.
	 * Zero height gives an infinite scale and 320x160; 0x0 gives NaN and 160x320.
	 */
	private Pair<Integer, Integer> computeImageSize(int width, int height) {
		int maxSize = 320;
		int minSize = 160;
		int newWidth = maxSize;
		int newHeight = maxSize;
		float scale = width * 1.0f / height;

		Log.i(logTag, "image width height scale:" + scale);
		if (scale >= 1.0f) {
			newHeight = (int) (maxSize / scale);
			newHeight = Math.max(minSize, newHeight);
		} else {
			newWidth = (int) (scale * maxSize);
			newWidth = Math.max(minSize, newWidth);
		}

		return new Pair<Integer, Integer>(newWidth, newHeight);
	}

	/**
	 * Toggles the popup, anchored at this item's view.
	 */
	protected void onBubbleClick() {
		initView(getView());
	}

	/**
	 * Shows the image popup anchored at the given view, or dismisses it if it is already showing.
	 */
	private void initView(final View v) {
		// Created once per item and reused. Its dismiss listener reports to options.
		if (mPopup == null) {
			mPopup = PopupFactory2.createListPopup(context, message);
			mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					options.notifyChanged();
				}
			});
		}

		if (mPopup.isShowing()) {
			mPopup.dismissPopup();
		} else {
			mPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}

	}

	/**
	 * Must return ImageMessageHolder, because every bind method casts holder to it.
	 */
	protected ImageMessageHolder createHolder2() {
		return new ImageMessageHolder();
	}

	@Override
	protected MessageViewHolder2 createHolder() {
		return createHolder2();
	}
}
