/*
 * Shows a list of hot games so the user can pick a game to bind. attach adds the fragment over the
 * activity content. onViewCreated sets up HotGameAdapter and requests the hot game list from
 * InterestGroupService through SelectGameResultCallback. refreshHotGames repeats that request for
 * callers outside the class. A RESULT_OK from a launched activity is passed on to the host
 * activity, which then finishes.
 */
package com.rennonix.ga.client.group.interest.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;

import unnamed.ConfirmDialog2;
import unnamed.HotGameAdapter;
import unnamed.InterestGroupService;
import unnamed.ManagerProxy;
import unnamed.SelectGameItemClickListener;
import unnamed.SelectGameResultCallback;
import unnamed.SelectGameTouchListener;

public class SelectGameFragment extends BaseFragment {
	public HotGameAdapter adapter;
	public ListEmptyView emptyView;
	
	ListView listView;
	LinearLayout contentLayout;
	ConfirmDialog2 progressDialog;
	View interceptView;
	
	/**
	 * Returns at once; commit is asynchronous, so the fragment's views do not exist yet when the
	 * caller gets it.
	 */
	public static SelectGameFragment attach(FragmentManager fragmentManager) {
		SelectGameFragment fragment = new SelectGameFragment();
		fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit();
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_interest_group_game_hot, container, false);
		listView = (ListView) view.findViewById(R.id.list_view_game);
		contentLayout = (LinearLayout) view.findViewById(R.id.guild_game_add_container);
		emptyView = (ListEmptyView) view.findViewById(R.id.v_empty);
		// Touches on the search panel are routed to SelectGameTouchListener.
		interceptView = view.findViewById(R.id.v_search_panel);
		interceptView.setOnTouchListener(new SelectGameTouchListener(this));
		return view;
	}
	
	private void requestHotGames() {
		ManagerProxy.getManager(InterestGroupService.class).requestHotGameList(
				new SelectGameResultCallback(this, this));
	}
	
	/**
	 * Static entry point to the private request, for code outside this class.
	 */
	public static void refreshHotGames(SelectGameFragment fragment) {
	    fragment.requestHotGames();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new HotGameAdapter(getActivity());
		listView.setOnItemClickListener(new SelectGameItemClickListener(this));
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		// The request is sent only after the adapter and the empty view are attached to the list.
		requestHotGames();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A new dialog is created on every resume, with a fixed literal title.
		progressDialog = new ConfirmDialog2(getActivity());
		progressDialog.setTitleText("选择绑定游戏");
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is forwarded to the host activity, with the same data; any other result
		// leaves this screen open.
		if (resultCode == Activity.RESULT_OK) {
			getActivity().setResult(Activity.RESULT_OK, data);
			finishActivity();
		}
	}

}
