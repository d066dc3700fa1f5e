/*
 * Shows a channel's members in a fragment that replaces the activity's content view. onCreate
 * reads the channel id type from the activity's intent. onCreateView shows the list's loading
 * state and requests the members from ChannelService. onViewCreated builds the adapter for the
 * current account and registers the kick and channel event handlers. On every resume, the
 * ConfirmDialog given through setCallback is handed to the adapter and given a title, and listener
 * classes reach the private request through the static requestMembers entry point.
 */
package com.rennonix.ga.client.channel;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.LoadingListView;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.client.widget.summer.SummerProgress;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelEventListener2;
import unnamed.ChannelMember;
import unnamed.ChannelMemberItemClickListener;
import unnamed.ChannelMemberRequestCallback;
import unnamed.ChannelService;
import unnamed.AccountService;
import unnamed.ConfirmDialog;
import unnamed.DelegatingCallback;
import unnamed.GuildKickListener;
import unnamed.ManagerProxy;
import unnamed.MemberListAdapter;

public class ChannelMemberListFragment extends BaseFragment {
	LoadingListView listView;
	public MemberListAdapter adapter;
	public ListEmptyView emptyView;
	int channelIdType;
	ConfirmDialog callback;
	SummerProgress progress;
	List<ChannelMember> members = new ArrayList<>();

	public static ChannelMemberListFragment show(FragmentManager fm) {
		return addFragment(fm);
	}

	private static ChannelMemberListFragment addFragment(FragmentManager fm) {
		ChannelMemberListFragment f = new ChannelMemberListFragment();
		// replace removes whatever fragment currently fills android.R.id.content; commit is
		// asynchronous, so the fragment returned here is not yet attached.
		fm.beginTransaction().replace(android.R.id.content, f).commit();
		return f;
	}

	public void setCallback(ConfirmDialog callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to -1 when the extra is absent, and requestMembers treats -1 as "no channel"
		// and sends nothing.
		channelIdType = getActivity().getIntent().getIntExtra("channelidtype", -1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.channel_member_list_fmt, container, false);
		progress = (SummerProgress) view.findViewById(R.id.progress);
		listView = (LoadingListView) view.findViewById(R.id.listview);
		emptyView = (ListEmptyView) view.findViewById(android.R.id.empty);
		listView.setEmptyView(emptyView);
		// The loading state starts before the request goes out, so the list does not flash its
		// empty view while waiting.
		listView.startLoading();
		requestMembers();
		bindItemClickListener();
		return view;
	}

	private void bindItemClickListener() {
		listView.setOnItemClickListener(itemClickListener);
	}

	AdapterView.OnItemClickListener itemClickListener = new ChannelMemberItemClickListener(this);

	@Override
	protected void addEvents() {
		super.addEvents();
		EventCenter.addHandlerWithSource(this, new GuildKickListener(this));
		EventCenter.addHandlerWithSource(this, new ChannelEventListener2(this));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter depends on channelIdType, so it must be built after onCreate has read the
		// intent.
		adapter = new MemberListAdapter((BaseActivity) getActivity(), channelIdType,
				ManagerProxy.getManager(AccountService.class).getMyAccount());
		adapter.setProgress(progress);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// Handlers are registered only after the adapter exists, so events they handle can reach a
		// ready adapter.
		addEvents();
	}

	@Override
	public void onResume() {
		super.onResume();
		// updateStatus dereferences adapter, which onViewCreated creates before onResume runs.
		updateStatus();
	}

	private DelegatingCallback requestMembers() {
		Log.d(tag, "requestChannelMember");
		ChannelMemberRequestCallback requestCallback;
		// With no channel id type, no request is made and null is returned; otherwise the callback
		// that was passed to ChannelService is returned.
		if (channelIdType == -1) {
			requestCallback = null;
		} else {
			requestCallback = new ChannelMemberRequestCallback(this, this);
			ManagerProxy.getManager(ChannelService.class).requestChannelMemberList(channelIdType, requestCallback);
		}
		return requestCallback;
	}

	private void updateStatus() {
		// This runs on every resume, so a ConfirmDialog set after the first resume takes effect on
		// the next one; a null callback is still passed to the adapter.
		adapter.setListener(callback);
		if (callback != null) {
			callback.initDefaultButtons();
			callback.setTitleRes(R.string.channel_member_list_title);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Static entry point that lets listener classes re-run the private member request.
	 */
	public static DelegatingCallback requestMembers(ChannelMemberListFragment fragment) {
		return fragment.requestMembers();
	}
}
