/*
 * Shows one chat image, either as a zoomable still or as an animated GIF, with a progress bar for
 * downloads. onCreateView reads the message fields from the arguments and registers an attachment
 * event handler; the same fields are written to the saved state under the same keys. On resume,
 * the local full-size file is shown if its path is set; otherwise the thumbnail is loaded and
 * ChatService is asked to download the attachment. ImageLoadCallback and
 * AttachmentDownloadListener handle the results through static accessors such as setBigAttach,
 * getProgressBar and showImage. A long press opens a forward/save menu, and a tap goes to a close
 * listener.
 */
package com.rennonix.ga.client.chatting;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.service.im.IMessageEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AttachmentDownloadListener;
import unnamed.ChatImageCloseListener;
import unnamed.ChatImageFinisher;
import unnamed.ChatService;
import unnamed.DialogDismissListener;
import unnamed.ImageLoadCallback;
import unnamed.ChatImageLoadListener;
import unnamed.ImageLongClickListener;
import unnamed.ImageMenuItemClickListener;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class ChatImageFragment extends BaseFragment {
	private View rootView;
	private ImageViewTouch imageView;
	private GifImageView gifView;
	private ProgressBar progressBar;

	private int imgType;
	private String targetAccount;
	private int clientMsgId;
	private int svrMsgId;
	private String content;
	private String smallAttach;
	private String bigAttach;
	private Matrix matrix;

	private View.OnLongClickListener longClickListener = new ImageLongClickListener(this);

	private void showOptionsDialog() {
		// The menu is offered only when the full-size file exists on disk; a blank path or a
		// missing file shows a toast instead.
		if (StringUtils.isBlank(bigAttach) || !new File(bigAttach).exists()) {
			UiHelper.showToastMessage(getActivity(), getString(R.string.toast_image_not_exist));
			return;
		}
		List<String> itemList = new ArrayList<String>();
		// in the order ImageMenuItemClickListener reads them: 0 forwards, 1 saves
		itemList.add(getString(R.string.forward));
		itemList.add(getString(R.string.dialog_image_save));
		TTListDialog dialog = TTListDialog.showStringListNoTitle(getActivity(), getFragmentManager(), itemList);

		dialog.setOnItemClickListener(new ImageMenuItemClickListener(this, dialog));

		dialog.setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show(getFragmentManager(), null);

	}

	private void downloadAttachment2() {
		Log.d(tag, "loadImage for msg " + svrMsgId);
		// The bar is shown before the request. It is hidden here only when downloadAttachment
		// returns false; on true it stays visible and is left to the callbacks that reach it
		// through getProgressBar.
		progressBar.setVisibility(View.VISIBLE);
		if (!ManagerProxy.getManager(ChatService.class).downloadAttachment(targetAccount, clientMsgId, svrMsgId, content, new ImageLoadCallback(this, this))) {
			progressBar.setVisibility(View.GONE);
			UiHelper.showToast(getActivity(), getString(R.string.chatting_image_fail_retry));
		}
	}

	/**
	 * 加载大图(原图)，如是GIF则需要显示动画
	 * 
	 * @param filePath
	 *            图片路径
	 */
	private void showImage(String filePath) {
		// Type 2 takes the GIF path and any other type takes the zoomable view, with the two views
		// toggled so only one is visible.
		if (imgType == 2) {
			imageView.setVisibility(View.GONE);
			gifView.setVisibility(View.VISIBLE);
			try {
				GifDrawable drawable = new GifDrawable(filePath);
				gifView.setImageDrawable(drawable);
			} catch (IOException e) {
				Log.e(tag, "decode gif failed path = " + filePath);
				UiHelper.showToastRes(getActivity(), R.string.toast_parse_gif_failed);
			}
		} else {
			imageView.setVisibility(View.VISIBLE);
			gifView.setVisibility(View.GONE);
			// No placeholder (0) is passed, because the file is already local.
			ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), filePath, imageView, 0, new ChatImageLoadListener(this),
					true);
		}
	}

	/**
	 * Created at construction and registered with EventCenter in onCreateView, with this fragment
	 * as the source.
	 */
	IMessageEvent.AttachmentEvent attachmentListener = new AttachmentDownloadListener(this);
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TARGET_ACCOUNT", targetAccount);
		outState.putInt("MSG_CLIENT_ID", clientMsgId);
		outState.putInt("MSG_SVR_ID", svrMsgId);
		outState.putString("MSG_CONTENT", content);
		outState.putInt("IMG_TYPE", imgType);
		outState.putString("SMALL_ATTACH", smallAttach);
		outState.putString("BIG_ATTACH", bigAttach);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_chat_image, container, false);
		imageView = (ImageViewTouch) rootView.findViewById(R.id.iv_image);
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		gifView = (GifImageView) rootView.findViewById(R.id.giv_image);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		matrix = new Matrix();
		Bundle argument = getArguments();
		// Without arguments every field keeps its default (null or 0), so onResume then loads
		// nothing.
		if (argument != null) {
			targetAccount = argument.getString("TARGET_ACCOUNT");
			clientMsgId = argument.getInt("MSG_CLIENT_ID");
			svrMsgId = argument.getInt("MSG_SVR_ID");
			content = argument.getString("MSG_CONTENT");
			imgType = argument.getInt("IMG_TYPE");
			smallAttach = argument.getString("SMALL_ATTACH");
			bigAttach = argument.getString("BIG_ATTACH");
		}
		imageView.setSingleTapListener(new ChatImageFinisher(this));
		gifView.setOnClickListener(new ChatImageCloseListener(this));

		setLongClickListeners();
		EventCenter.addHandlerWithSource(this, attachmentListener);
		return rootView;
	}

	private void setLongClickListeners() {
		imageView.setOnLongClickListener(longClickListener);
		gifView.setOnLongClickListener(longClickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because this runs on every resume, the download is requested again on each resume for as
		// long as bigAttach stays blank; if both paths are blank, nothing is shown.
		if (!StringUtils.isBlank(bigAttach)) {
			showImage(bigAttach);
		} else if (!StringUtils.isBlank(smallAttach)) {
			ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), smallAttach, imageView, R.drawable.chat_img_default, null, true);
			/// bigImage为null的情况需要先加载缩略图再加载大图
			downloadAttachment2();
		}
	}

	/**
	 * Static accessors let the listener and callback classes read and update this fragment's
	 * private state.
	 */
	public static int getSvrMsgId(ChatImageFragment fragment) {
		return fragment.svrMsgId;
	}

	public static int getImgType(ChatImageFragment fragment) {
		return fragment.imgType;
	}

	public static String getBigAttach(ChatImageFragment fragment) {
		return fragment.bigAttach;
	}

	public static void setBigAttach(ChatImageFragment fragment, String bigAttach) {
		fragment.bigAttach = bigAttach;
	}

	public static ProgressBar getProgressBar(ChatImageFragment fragment) {
		return fragment.progressBar;
	}

	public static void showImage(ChatImageFragment fragment, String filePath) {
		fragment.showImage(filePath);
	}

	public static void showOptionsDialog(ChatImageFragment fragment) {
		fragment.showOptionsDialog();
	}
}
