/*
 * Dialog asking whether to quit a channel, shown in an iOS-style dialog with a custom theme.
 * createContentView inflates the layout and sends clicks on the root view and on the cancel,
 * dismiss and confirm views to one shared ChannelQuitClickListener. That listener reads the
 * ChannelQuitListener set through setListener, and the content view, through the static accessors.
 */
package com.rennonix.ga.client.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.ChannelQuitClickListener;
import unnamed.ChannelQuitListener;

public class ChannelQuitFragment extends TTiOSStyleDialogFragment {
	private ChannelQuitListener listener;
	private View contentView;

	public static ChannelQuitFragment newInstance() {
		return new ChannelQuitFragment();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle only takes effect before the dialog is created, which is why it runs in
		// onCreate.
		setStyle(STYLE_NORMAL, R.style.Summer_CustomDialogTheme);
	}

	/*
	 * Static entry points that let the click listener reach this fragment's private state.
	 */
	public static ChannelQuitListener getListener(ChannelQuitFragment fragment) {
		return fragment.listener;
	}

	public static View getContentView(ChannelQuitFragment fragment) {
		return fragment.contentView;
	}

	public void setListener(ChannelQuitListener listener) {
		this.listener = listener;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The content view is kept in a field so the click listener can reach it through
		// getContentView.
		contentView = inflater.inflate(R.layout.channel_quit_dialog, null);
		contentView.setOnClickListener(clickListener);
		contentView.findViewById(R.id.channel_quit_cancel_tv).setOnClickListener(clickListener);
		contentView.findViewById(R.id.btn_dismiss).setOnClickListener(clickListener);
		contentView.findViewById(R.id.channel_quit_confirm_tv).setOnClickListener(clickListener);
		return contentView;
	}

	/**
	 * Built when the fragment is constructed, so it already exists when createContentView attaches
	 * it to the views.
	 */
	private View.OnClickListener clickListener = new ChannelQuitClickListener(this);
}
