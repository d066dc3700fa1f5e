/*
 * Shows the user's guild albums in a pull-to-refresh grid with an upload progress header. Admin
 * buttons for creating an album or uploading photos appear only for some roles. On view creation
 * it fills the grid from the service's cached list, then schedules a refresh or reload after 500
 * ms. onResume re-reads the cache and upload records. The static accessors let listener classes in
 * another package reach private state, and requestAlbumList sets refreshRequested, which those
 * helpers can reset.
 */
package com.rennonix.ga.client.guild.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.PullToRefreshStickyGridView;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

import java.util.List;

import unnamed.AccountService;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumRefreshListener;
import unnamed.AlbumRefreshRunnable;
import unnamed.AlbumReloadRunnable;
import unnamed.AlbumUploadEventListener;
import unnamed.AlbumUploadListener;
import unnamed.GuildGroupService;
import unnamed.GuildAlbumAdapter;
import unnamed.GuildAlbumService;
import unnamed.MyAlbumListEventListener;
import unnamed.NavigationUtil;
import unnamed.ManagerProxy;

public class GuildAlbumFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private PullToRefreshStickyGridView gridView;
	private GuildAlbumAdapter albumAdapter;
	private View adminButtonsContainer;
	private View firstActionButton;
	private View secondActionButton;

	private GuildAlbumPhotoUploadManageControlView uploadManageView;
	private AdapterView.OnItemClickListener itemClickListener  = new AlbumItemClickListener(this);
	private boolean refreshRequested  = false;

	public static GuildAlbumPhotoUploadManageControlView getUploadManageView(GuildAlbumFragment fragment) {
		return fragment.uploadManageView;
	}

	/**
	 * Returns the value just stored, not the previous one.
	 */
	public static boolean setRefreshRequested(GuildAlbumFragment fragment, boolean refreshRequested) {
		fragment.refreshRequested = refreshRequested;
		return refreshRequested;
	}

	public static GuildAlbumAdapter getAlbumAdapter(GuildAlbumFragment fragment) {
		return fragment.albumAdapter;
	}

	public static void refreshAlbumList(GuildAlbumFragment fragment) {
		fragment.requestAlbumList();
	}

	public static PullToRefreshStickyGridView getGridView(GuildAlbumFragment fragment) {
		return fragment.gridView;
	}

	/**
	 * The flag is stored in arguments and read back in onCreateView.
	 */
	public static GuildAlbumFragment newInstance(boolean showRefresh) {
		GuildAlbumFragment f = new GuildAlbumFragment();

		Bundle args = new Bundle();
		args.putBoolean("showRefresh", showRefresh);
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// A new header is built on each view creation, and onResume feeds it the local upload
		// records.
		uploadManageView = new GuildAlbumPhotoUploadManageControlView(getActivity());
		uploadManageView.setOnControllerButtonsClickListener(new AlbumUploadListener(this));

		rootView = layoutInflater.inflate(R.layout.guild_album_photo_fragment, viewGroup, false);
		adminButtonsContainer = rootView.findViewById(R.id.admin_buttons_container);

		int role = ManagerProxy.getManager(AccountService.class).getMyInfo().groupId;
		int uid = ManagerProxy.getManager(AccountService.class).getMyUid();
		// Shown for groupId 1 or 2, or when the user is an admin or owner of any guild group.
		boolean showAdminButtons = role == 1 || role == 2
				|| ManagerProxy.getManager(GuildGroupService.class).isAdminOfAGuildGroup(uid)
				|| ManagerProxy.getManager(GuildGroupService.class).isOwnerOfAGuildGroup(uid);

		if (showAdminButtons) {
			adminButtonsContainer.setVisibility(View.VISIBLE);
			// Looked up only in this branch, so both stay null for other users; onClick is only
			// reached through them.
			firstActionButton = rootView.findViewById(R.id.first_action);
			secondActionButton = rootView.findViewById(R.id.second_action);

			firstActionButton.setOnClickListener(this);
			secondActionButton.setOnClickListener(this);
		} else {
			adminButtonsContainer.setVisibility(View.GONE);
		}

		gridView = (PullToRefreshStickyGridView) rootView.findViewById(R.id.gridview);

		// The adapter outlives view recreation, so cached albums survive a rebuild of the view.
		if (albumAdapter == null) {
			albumAdapter = new GuildAlbumAdapter(this);
		}

		int padding = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);

		gridView.getRefreshableView().addHeaderView(uploadManageView, null, false);
		// Padding on left, right and bottom only; with clipping off, items scroll through the
		// padding.
		gridView.getRefreshableView().setPadding(padding, 0, padding, padding);
		gridView.getRefreshableView().setClipToPadding(false);
		gridView.getRefreshableView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		gridView.getRefreshableView().setHorizontalSpacing(padding);
		gridView.getRefreshableView().setVerticalSpacing(padding);

		gridView.setAdapter(albumAdapter);

		gridView.getRefreshableView().setOnItemClickListener(itemClickListener);

		// Pull is allowed only from the top, so there is no load-more at the bottom.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		gridView.setOnRefreshListener(new AlbumRefreshListener(this));


		boolean showRefresh = false;
		Bundle arguments = getArguments();

		if (arguments != null) {
			showRefresh = arguments.getBoolean("showRefresh", false);
			// Clears the activity intent's extra once it is used. onResume runs after this, so it
			// sees false unless a new intent sets the extra again.
			if (showRefresh) {
				Intent intent = getActivity().getIntent();
				if (intent != null) {
					intent.putExtra("showRefresh", false);
					getActivity().setIntent(intent);
				}
			}
		}

		List<GuildAlbumInfo> albums = ManagerProxy.getManager(GuildAlbumService.class).getMyGuildAlbumList();
		// For example, with 3 cached albums and no showRefresh, the else branch shows them and
		// schedules a reload. With an empty cache, or with showRefresh, any cached albums are
		// shown and a refresh runs after 500 ms.
		if (showRefresh || albums == null || albums.size() == 0) {
			if (albums != null && albums.size() > 0) {
				albumAdapter.setAlbums(albums);
				albumAdapter.notifyDataSetChanged();
			}
			gridView.postDelayed(new AlbumRefreshRunnable(this), 500);
		} else {
			albumAdapter.setAlbums(albums);
			albumAdapter.notifyDataSetChanged();


			gridView.postDelayed(new AlbumReloadRunnable(this), 500);
		}

		// Runs on each view creation, with this fragment as the handler source.
		registerEvents();

		return rootView;
	};

	@Override
	public void onResume() {
		super.onResume();
		// Upload records are re-read on every resume, so the header reflects uploads made
		// elsewhere.
		uploadManageView.updateRecords(ManagerProxy.getManager(GuildAlbumService.class).getLocalUploadingRecord());

		boolean showRefresh = false;
		if (getActivity() != null) {
			Intent intent = getActivity().getIntent();
			if (intent != null) {
				showRefresh = intent.getBooleanExtra("showRefresh", false);
				if (showRefresh) {
					intent.putExtra("showRefresh", true);
					getActivity().setIntent(intent);
				}
			}
		}

		List<GuildAlbumInfo> albums = ManagerProxy.getManager(GuildAlbumService.class).getMyGuildAlbumList();
		// A null list keeps whatever the adapter already held, but the grid is still told to
		// redraw.
		if (albums != null) {
			albumAdapter.setAlbums(albums);
		}
		albumAdapter.notifyDataSetChanged();

		if (showRefresh) {
			requestAlbumList();
		}
	}

	/**
	 * Kept in a field, unlike the upload handler, so this reference stays with the fragment.
	 */
	private IGuildAlbumEvent.IGuildAlbumListChangedEvent albumListChangedListener  = new MyAlbumListEventListener(this);

	private void registerEvents() {
		EventCenter.addHandlerWithSource(this, albumListChangedListener);
		EventCenter.addHandlerWithSource(this, new AlbumUploadEventListener(this));
	}
	
	private void requestAlbumList() {
		// The flag is set before the service call; helpers clear it through setRefreshRequested.
		refreshRequested = true;
		ManagerProxy.getManager(GuildAlbumService.class).requestMyGuildAlbumList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_action:
			NavigationUtil.startGuildAlbumCreateActivity(getActivity());
			break;
		case R.id.second_action:
			NavigationUtil.startGuildAlbumUploadPhotoActivity(getActivity());
			break;
		default:
			break;
		}
	}
}
