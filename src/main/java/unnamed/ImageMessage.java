/*
 * Renders an image chat row as either an animated gif or a still image. refreshView decodes a
 * GifDrawable only when the description's msgType is 2 and the file at sessionAccount exists.
 * Otherwise loadImage picks a path and hands it to ImageLoader2. Both routes size the view through
 * computeSize and wire a tap to openImageViewer. refreshView depends on the holder fields that
 * bindViews fills.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChatImageActivity;
import com.rennonix.ga.client.chatting.ContentImageView;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ImageMessage extends BaseMessageItem {
	private static final String TAG = ImageMessage.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return outgoing ? R.layout.chat_item_image_right : R.layout.chat_item_image_left;
    }

    @Override
	protected MessageViewHolder createViewHolder() {
		return new ImageViewHolder(this);
	}

    public ImageMessage(Context context, ChatMessage message, View convertView, String groupId, ChatSession itemCallback) {
        super(context, message, convertView, groupId, itemCallback);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ImageViewHolder holder = (ImageViewHolder) this.viewHolder;
        holder.image = (ContentImageView) rootView.findViewById(R.id.chat_content_image);
        holder.imageAvatar = (RoundedImageView) rootView.findViewById(R.id.btn_image_avatar);
        holder.gifImage = (GifImageView) rootView.findViewById(R.id.gif_image);
    }

    @Override
	protected void refreshView() {
		super.refreshView();
		ImageViewHolder holder = (ImageViewHolder) this.viewHolder;

		// A message without atDescription counts as type 0, so it always takes the still-image
		// branch.
		int imgType = message.atDescription != null ? message.atDescription.msgType : 0;
		// image type 2 is a gif
		boolean isGif = (2 == imgType);
		// A gif whose path is null or whose file is missing falls to the still-image branch, where
		// imageAvatar is shown.
		if (isGif && message.sessionAccount != null && FileUtils.isFileExist(message.sessionAccount)) {
			holder.gifImage.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			holder.imageAvatar.setVisibility(View.GONE);
			holder.gifImage.setOnLongClickListener(new GifLongClickListener(this));
			holder.gifImage.setOnClickListener(new GifClickListener(this));
			// Visibility and listeners are set before decoding. If GifDrawable throws IOException,
			// the gif view stays visible with its earlier drawable and size, and the error is only
			// logged.
			try {
				GifDrawable mGifDrawable = new GifDrawable(message.sessionAccount);
                Pair<Integer, Integer> size = computeSize(mGifDrawable.getIntrinsicWidth(), mGifDrawable.getIntrinsicHeight());
				ViewGroup.LayoutParams layoutParams = holder.gifImage.getLayoutParams();
                layoutParams.width = size.first;
                layoutParams.height = size.second;
				holder.gifImage.setImageDrawable(mGifDrawable);
			} catch (IOException e) {
                Log.e(TAG, "decode gif error path = " + message.sessionAccount, e);
			}
		} else {
            holder.gifImage.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			// isGif is passed as false here, so loadImage prefers thumbPath and falls back to
			// sessionAccount.
			loadImage(rootView, message, false);
			// imageAvatar is shown only when a gif is displayed as a still image.
			holder.imageAvatar.setVisibility(isGif ? View.VISIBLE : View.GONE);
			holder.image.setOnLongClickListener(new ImageLongClickListener3(this));
			holder.image.setOnClickListener(new ImageClickListener(this));
		}
	}

	/**
	 * The context must be a FragmentActivity, because the menu is shown through its support
	 * fragment manager with no tag.
	 */
	protected void showOptionsDialog() {
		ChatMessageMenu optionsMenu = ChatMessageMenu.create((FragmentActivity) context, message);
		optionsMenu.show(((FragmentActivity) context).getSupportFragmentManager(), null);
	}

	/**
	 * Launches ChatImageActivity and identifies the message by the peer account and contentIndex.
	 */
	protected void openImageViewer() {
        Intent intent = new Intent(context, ChatImageActivity.class);
        intent.putExtra("TARGET_ACCOUNT", message.getPeerAccount());
        intent.putExtra("MSG_CLIENT_ID", message.contentIndex);
        context.startActivity(intent);
	}

    /**
     * If neither thumbPath nor sessionAccount is set, a warning is logged and the view is left as
     * it was. A gif request prefers sessionAccount and a still one prefers thumbPath, and each
     * falls back to the other. The chosen file's bitmap size goes through computeSize before the
     * load starts.
     */
    private void loadImage(View convertView, ChatMessage message, boolean isGif) {
        ImageViewHolder holder = (ImageViewHolder) this.viewHolder;
		boolean hasThumb = !TextUtils.isEmpty(message.thumbPath);
		boolean hasSession = !TextUtils.isEmpty(message.sessionAccount);
		if (!hasThumb && !hasSession) {
            Log.w(TAG, "no img attach!");
			return;
		}

		String path;
		if (isGif) {
			if (hasSession) {
				path = message.sessionAccount;
			} else {
				path = message.thumbPath;
			}
		} else {
			if (hasThumb) {
				path = message.thumbPath;
			} else {
				path = message.sessionAccount;
			}
		}

		ImageLoader2 imageManager = ManagerProxy.getManager(ImageLoader2.class);

        int[] bitmapSize = new int[2];
		GABitmapUtil.getBitmapSize(path, bitmapSize);
        Pair<Integer, Integer> size = computeSize(bitmapSize[0], bitmapSize[1]);
		holder.image.setImageWidth(size.first);
		holder.image.setImageHeight(size.second);
        imageManager.loadImage(context, path, holder.image, R.drawable.chat_item_yuanjiao_def, null, true);
    }

    /**
     * Fits the image to a long side of 320 and clamps the short side to at least 160. 500x400 has
     * scale 1.25 and gives 320 by 256. 300x400 has scale 0.75 and gives 240 by 320. 1000x100 has
     * scale 10, so its height of 32 is raised to 160.
     */
    private Pair<Integer, Integer> computeSize(int width, int height) {
        int targetWidth, targetHeight;
        int max = 320;
        int min = 160;
        // A zero height makes the scale infinite, which gives 320 by 160. Zero for both gives NaN,
        // which fails the test below and gives 160 by 320.
        float scale = width * 1.f / (float) height;
        Log.i(TAG, "image width height scale:" + scale);

        if (scale >= 1.f) {
            targetWidth = max;
            targetHeight = Math.max(min, (int) (targetWidth / scale));
        } else {
            targetHeight = max;
            targetWidth = Math.max(min, (int) (scale * targetHeight));
        }
        return new Pair<>(targetWidth, targetHeight);
    }
}
