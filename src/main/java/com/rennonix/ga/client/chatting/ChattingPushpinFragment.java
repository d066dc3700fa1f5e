/*
 * Overlay panel for writing and sending a broadcast in a group chat. The chat account comes from
 * the arguments. send trims the text, ignores empty input, derives the group id through
 * AccountUtils and sends through GroupBulletinApi, then clears the field and asks the host to
 * close the panel. show and hide toggle the panel and its mask with animations and the soft
 * keyboard, and the click and text-watch listener classes reach the panel's views and host through
 * static accessors.
 */
package com.rennonix.ga.client.chatting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.AccountUtils;
import unnamed.GroupBulletinApi;
import unnamed.HidePushpinRunnable2;
import unnamed.ManagerProxy;
import unnamed.PushpinClickListener;
import unnamed.PushpinCloseListener;
import unnamed.PushpinTextWatcher;
import unnamed.SendResultCallback;
import unnamed.UiHelper;

public class ChattingPushpinFragment extends BaseFragment {

	/**
	 * The key is prefixed with the class name, so it is distinct from other fragments' argument
	 * keys.
	 */
	public static final String EXTRA_CHAT_ACCOUNT = ChattingPushpinFragment.class.getName() + ".EXTRA_CHAT_ACCOUNT";

	private String account;

	/**
	 * Stays null when the host activity does not implement PushpinCloseListener; send checks for
	 * null before calling it.
	 */
	private PushpinCloseListener listener;

	private RelativeLayout container;
	private ChattingEditText editText;
	private TextView sendButton;
	private ImageButton closeButton;
	private View maskView;

	private InputMethodManager inputMethodManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof PushpinCloseListener) {
			listener = (PushpinCloseListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set; a fragment created without them throws here.
		account = getArguments().getString(EXTRA_CHAT_ACCOUNT);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View rootView = inflater.inflate(R.layout.chatting_pushpin, container, false);
		this.container = (RelativeLayout) rootView.findViewById(R.id.pushpin_container);
		this.editText = (ChattingEditText) rootView.findViewById(R.id.pushpin_edit);
		this.sendButton = (TextView) rootView.findViewById(R.id.pushpin_send);
		this.closeButton = (ImageButton) rootView.findViewById(R.id.pushpin_close);
		this.maskView = rootView.findViewById(R.id.pushpin_mask);

		sendButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		editText.addTextChangedListener(textWatcher);

		// The panel starts hidden; the mask is INVISIBLE rather than GONE, so it keeps its layout
		// space.
		this.container.setVisibility(View.GONE);
		maskView.setVisibility(View.INVISIBLE);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void send() {
		// Text is trimmed first, so input made only of whitespace, such as "   ", sends nothing.
		String msg = editText.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		int channelId = AccountUtils.getGroupId(account);
		ManagerProxy.getManager(GroupBulletinApi.class).sendBroadcast(channelId, msg,
				new SendResultCallback(this, this));

		editText.setText("");
		if (listener != null) {
			listener.onPushpinCloseBtnClicked();
		}
	}

	/*
	 * Static entry points that let the listeners reach this fragment's private state.
	 */
	public static View getMaskView(ChattingPushpinFragment fragment) {
		return fragment.maskView;
	}

	public static PushpinCloseListener getPushpinCallback(ChattingPushpinFragment fragment) {
		return fragment.listener;
	}

	public static TextView getSendButton(ChattingPushpinFragment fragment) {
		return fragment.sendButton;
	}

	public static void onPushpinClicked(ChattingPushpinFragment fragment) {
		fragment.send();
	}

	private View.OnClickListener clickListener = new PushpinClickListener(this);

	public void show() {
		// Mask and panel are made visible before the drop-in animation, then the keyboard is
		// forced open on the focused edit text.
		this.maskView.setVisibility(View.VISIBLE);
		this.container.setVisibility(View.VISIBLE);
		UiHelper.dropIn(this.container);
		editText.requestFocus();
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	public void hide() {
		// The mask change is handed to HidePushpinRunnable2, posted 350 ms later on the mask view,
		// while the panel and keyboard are dealt with at once.
		this.maskView.postDelayed(new HidePushpinRunnable2(this), 350);
		this.container.setVisibility(View.GONE);
		UiHelper.slideOutToTop(this.container);
		// The keyboard is closed using the edit text's window token.
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private TextWatcher textWatcher = new PushpinTextWatcher(this);

	@Override
	public void onDestroy() {
		// The watcher is removed before super.onDestroy, and the host reference is cleared
		// afterwards, so listeners can no longer reach the activity.
		editText.removeTextChangedListener(textWatcher);
		super.onDestroy();
		listener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
