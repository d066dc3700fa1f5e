/*
 * Shows one guild album's photos in a pull-to-refresh sticky grid, with a header listing local
 * uploads, and lets users with manage rights upload, rename and delete photos. onCreate reads the
 * album id, name and creator from the intent and registers an upload event handler. It then builds
 * the views before loading data, because initData fills photoAdapter and posts work onto the grid
 * that initView creates. Fields such as photoAdapter, photoListState, selectedPhotoIds,
 * currentPage and isLoading are public, so the listener and callback objects this activity passes
 * itself to can reach them. Back in the second title-bar menu state returns to the first; back in
 * the first leaves for the album list, passing hasModified.
 */
package com.rennonix.ga.client.guild.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.client.widget.base.PullToRefreshStickyGridView;
import com.rennonix.ga.client.widget.base.dialog.TextDialogFragment;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ViewAnimations;
import unnamed.MenuStateListener;
import unnamed.MenuState;
import unnamed.PhotoUploadListener;
import unnamed.DeletePhotosClickListener;
import unnamed.PhotoListCallback;
import unnamed.MenuStateListener2;
import unnamed.ManageMenuClickListener;
import unnamed.DeletePhotoClickListener;
import unnamed.UploadTabListener;
import unnamed.AlbumPhotoItemClickListener;
import unnamed.PhotoGridRefreshListener;
import unnamed.AlbumLoadMoreListener;
import unnamed.RefreshRunnable;
import unnamed.ReloadPhotosRunnable;
import unnamed.PhotoMenuItemClickListener;
import unnamed.PhotoActionCallback;
import unnamed.PhotoDateKey;
import unnamed.AlbumPhotoGridAdapter;
import unnamed.PhotoMode;
import unnamed.MemberNameAdapter;
import unnamed.CameraCapture;
import unnamed.NavigationUtil;
import unnamed.MenuPopupWindow;
import unnamed.ManagerProxy;
import unnamed.GuildAlbumService;
import unnamed.GuildGroupService;
import unnamed.AccountService;

public class GuildAlbumPhotoDetailActivity extends DoubleStateTitleBarActivity implements View.OnClickListener {
    public PullToRefreshStickyGridView photoGridView;
    public AlbumPhotoGridAdapter photoAdapter;

    /**
     * Taken from the intent, with 0 when the extra is missing, and passed to every upload and
     * photo-list request in this class.
     */
    public long albumId;
    public String albumName;
    private String albumCreatorAccount;

    public PhotoDateKey dataLoader;

    /**
     * Grid mode: initData sets it to NORMAL, and afterwards only switchState changes it within
     * this class.
     */
    public PhotoMode photoListState;
    /**
     * Ids of photos picked for deletion. Its size drives the delete button text and the confirm
     * message, and switchState empties it on every mode change.
     */
    public Set<Integer> selectedPhotoIds;

    public GuildAlbumPhotoUploadManageControlView uploadManageView;

    private View photoListView;
    private View albumSettingsButton;

    /**
     * Recomputed on every onResume by checkPermissionAndViews. It decides whether toDefault and
     * toPhotoList animate between the two views or just set their visibility.
     */
    private boolean hasManagePermission;
    private int photoWidth;
    private String myAccount;
    /**
     * Kept across activity recreation through the saved-instance bundle, and handed to
     * NavigationUtil.startGuildAlbumActivityWithRefresh when back leaves this screen.
     */
    public boolean hasModified = false;

    public int currentPage = 0;
    private final int defaultMode = 1;
    /**
     * Guard for requestGetMyGuildPhotoList: it is set true when a request starts, and while it is
     * true further requests are dropped rather than queued.
     */
    public boolean isLoading = false;

    /**
     * Built on first use and then reused, so a later delete only swaps in the new message text.
     */
    private TextDialogFragment deletePhotoDialog;

    /**
     * The listeners are created here, before onCreate runs, because initView hands these fields to
     * the title bar and needs them to be non-null by then.
     */
    public GuildAlbumPhotoDetailActivity() {
        this.titleBarStateListener = new MenuStateListener2(this);
        this.firstMenuClickListener = new ManageMenuClickListener(this);
        this.secondMenuClickListener = new DeletePhotoClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_album_photo_detail);
        dataLoader = new PhotoDateKey();
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        albumId = getIntent().getLongExtra(EXTRA_ALBUM_ID, 0L);
        albumName = getIntent().getStringExtra(EXTRA_ALBUM_NAME);
        albumCreatorAccount = getIntent().getStringExtra(EXTRA_ALBUM_CREATOR_ACCOUNT);
        EventCenter.addHandlerWithSource(this, new PhotoUploadListener(this));
        // initView must run before initData, since initData posts runnables to photoGridView and
        // fills photoAdapter, both created in initView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the upload header from the service's local uploading records every time the
        // screen comes back to the front.
        uploadManageView.updateRecords(ManagerProxy.getManager(GuildAlbumService.class).getLocalUploadingRecord());
        // When at least one upload is tracked and the description layout is still showing, switch
        // to the grid, which carries the upload header.
        if (uploadManageView.getUploadCount() > 0 && photoListView.getVisibility() == View.VISIBLE) {
            toPhotoList();
        }
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        // Permission is checked on every resume rather than once, so a change in the user's role
        // is picked up when returning to this screen.
        checkPermissionAndViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVED_INSTANCE_HAS_MODIFIED, hasModified);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasModified = savedInstanceState.getBoolean(SAVED_INSTANCE_HAS_MODIFIED, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored. Request code 0
        // returns a new album name, 2 returns a list of picked picture paths, and 10 follows a
        // camera shot.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 0:
                    albumName = data.getStringExtra("extra_result_album_name");
                    setTitleBarTitle(albumName);
                    break;

                case 2:
                    ArrayList<String> pictureList = data.getStringArrayListExtra(PictureActivity.class.getSimpleName());
                    // The picker's path list goes straight to the upload service, with no
                    // callback.
                    ManagerProxy.getManager(GuildAlbumService.class).uploadPhotos(albumId, pictureList, null);

                    break;
                case 10:
                    String newPath = CameraCapture.getCapturedPath(this);
                    // Nothing is uploaded if the captured path is null or empty. A single path is
                    // wrapped in a one-element list so it can use the same upload call as the
                    // picker.
                    if (!TextUtils.isEmpty(newPath)) {
                        List<String> picList = new ArrayList<>();
                        picList.add(newPath);
                        ManagerProxy.getManager(GuildAlbumService.class).uploadPhotos(albumId, picList, null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the first menu state leaves the screen; from any other state, back just returns to
        // the first menu and stays here.
        if (getCurrentState() == MenuState.FIRST){
            NavigationUtil.startGuildAlbumActivityWithRefresh(this, hasModified);
            finish();
        } else {
            switchToFirstMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkPermissionAndViews() {
        // Manage rights are granted when the account's groupId is 1 or 2, or when the user is an
        // admin or owner of a guild group. For example, groupId 3 with neither role gives false,
        // and the right buttons are hidden; groupId 2 gives true whatever the group roles.
        int groupUserRight = ManagerProxy.getManager(AccountService.class).getMyInfo().groupId;
        int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
        if (groupUserRight != 1 && groupUserRight != 2 && !ManagerProxy.getManager(GuildGroupService.class).isAdminOfAGuildGroup(myUid) && !ManagerProxy.getManager(GuildGroupService.class).isOwnerOfAGuildGroup(myUid)) {
            this.hasManagePermission = false;
        } else {
            this.hasManagePermission = true;
        }
        if (this.hasManagePermission) {
            setRightButtonsVisible(true);
        } else {
            setRightButtonsVisible(false);
        }
    }

    private void initView(){
        setOnTitleBarStateChangedListener(this.titleBarStateListener);
        setRightImageButtonResource(R.drawable.ic_title_album_manage);
        setOnRightFirstMenuButtonOnClickListener(this.firstMenuClickListener);
        setOnRightSecondMenuButtonOnClickListener(this.secondMenuClickListener);
        // The delete button starts with a count of 0 until prepareTitleBarRightButtonText updates
        // it.
        setRightSecondMenuText(getString(R.string.guild_album_delete_count_format, new Object[]{Integer.valueOf(0)}));

        uploadManageView = new GuildAlbumPhotoUploadManageControlView(this);
        uploadManageView.setOnControllerButtonsClickListener(new UploadTabListener(this));
        photoListView = findViewById(R.id.layout_album_detail);
        albumSettingsButton = findViewById(R.id.view_album_detail_description);
        albumSettingsButton.setOnClickListener(this);

        photoGridView = ((PullToRefreshStickyGridView) findViewById(R.id.pull_to_refresh_gridview));
        int padding = getResources().getDimensionPixelOffset(R.dimen.album_detail_header_padding);
        // The upload manager is added to the grid itself as a header view, which is why onResume
        // switches to the grid while uploads exist.
        photoGridView.getRefreshableView().addHeaderViewWithPadding(uploadManageView, null, false, padding, 0, padding, 0, 0);
        photoGridView.getRefreshableView().setOnItemClickListener(new AlbumPhotoItemClickListener(this));
        photoGridView.getRefreshableView().setStickyHeaderIsTranscluent(true);
        // Only pull-from-start is enabled. Further pages come from the last-item-visible listener,
        // not from a pull-up gesture.
        photoGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        photoGridView.getRefreshableView().setAreHeadersSticky(true);
        photoGridView.setOnRefreshListener(new PhotoGridRefreshListener(this));
        photoGridView.setOnLastItemVisibleListener(new AlbumLoadMoreListener(this));
        photoAdapter = new AlbumPhotoGridAdapter(this);
        photoGridView.setAdapter(photoAdapter);
    }

    private void initData(){
        // One third of the screen width, truncated: for example, 0.33 × 1080 px = 356.4, which
        // becomes 356.
        this.photoWidth = ((int) (0.33F * getResources().getDisplayMetrics().widthPixels));
        photoListState = PhotoMode.NORMAL;
        selectedPhotoIds = new HashSet<>();
        setTitleBarTitle(albumName);

        List<GuildPhotoInfo> photoList = ManagerProxy.getManager(GuildAlbumService.class).getMyGuildPhotoList(albumId);
        // A null or empty cached list posts RefreshRunnable. Otherwise the cached photos are shown
        // at once and ReloadPhotosRunnable is posted. In both cases the work runs 500 ms later on
        // the grid.
        if (photoList == null || photoList.size() == 0) {
            photoGridView.postDelayed(new RefreshRunnable(this), 500L);
        } else {
            photoAdapter.setPhotos(photoList);
            photoAdapter.notifyDataSetChanged();
            photoGridView.postDelayed(new ReloadPhotosRunnable(this), 500L);
        }
    }

    public final void showAlbumManageMenu(View view){
        String[] menuItems = getResources().getStringArray(R.array.guild_album_detail_menu_array);
        MemberNameAdapter adapter = new MemberNameAdapter(this, Arrays.asList(menuItems));
        MenuPopupWindow popupWindow = new MenuPopupWindow(this);
        popupWindow.setAnchorView(view);
        popupWindow.setAdapter(adapter);
        // The item listener receives the popup as well as this activity.
        popupWindow.setOnItemClickListener(new PhotoMenuItemClickListener(this, popupWindow));
        popupWindow.show();
    }

    public final void choosePicture() {
        PictureChooseEnterDialogFragment dF = PictureChooseEnterDialogFragment.newInstance();
        dF.setCallback(new PhotoActionCallback(this));
        dF.show(getSupportFragmentManager(), "");
    }

    public final void showDeletePhotoConfirmDialog() {
        if (deletePhotoDialog == null) {
            // The message embeds the current selection count; for example, 3 selected photos
            // formats the string with 3. When the dialog is reused, only its text is refreshed and
            // the positive listener set here is kept.
            deletePhotoDialog = TextDialogFragment.newInstance(getString(R.string.dialog_title_tips), getString(R.string.guild_album_delete_photos_confirm, new Object[]{Integer.valueOf(selectedPhotoIds.size())}));
            deletePhotoDialog.setPositiveListener(new DeletePhotosClickListener(this));
        } else {
            deletePhotoDialog.setText(getString(R.string.guild_album_delete_photos_confirm, new Object[]{Integer.valueOf(selectedPhotoIds.size())}));
        }
        // This isAdded check prevents showing the same dialog instance a second time while it is
        // already on screen.
        if (!deletePhotoDialog.isAdded()) {
            deletePhotoDialog.show(getSupportFragmentManager(), "");
        }
    }

    public final void requestGetMyGuildPhotoList(int page, int count) {
        if (!this.isLoading) {
            this.isLoading = true;
            ManagerProxy.getManager(GuildAlbumService.class).requestMyGuildPhotoList(albumId, page, count, new PhotoListCallback(this, this));
        }
    }

    public final boolean isPhotoUploadedByMe(GuildPhotoInfo guildPhotoInfo) {
        // Returns false for a null photo. Otherwise it compares creatorAccount exactly with the
        // signed-in account read in onCreate.
        return guildPhotoInfo != null && myAccount.equals(guildPhotoInfo.creatorAccount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_album_detail_description:
                // Tapping the description area opens the upload-photo screen for this album, with
                // false passed as the last argument.
                NavigationUtil.startGuildAlbumUploadPhotoActivityWithAlbum(this, albumId, albumName, false);
                break;
        }
    }

    public final void toDefault() {
        // With manage rights, this fades the description layout in and the grid out. Without them,
        // toDefault and toPhotoList both force the grid visible and hide the description layout.
        if (hasManagePermission) {
            ViewAnimations.fadeIn(photoListView, null);
            ViewAnimations.fadeOut(photoGridView, null);
        } else {
            photoListView.setVisibility(View.GONE);
            photoGridView.setVisibility(View.VISIBLE);
        }
    }

    public final void toPhotoList() {
        if (hasManagePermission) {
            ViewAnimations.fadeIn(photoGridView, null);
            ViewAnimations.fadeOut(photoListView, null);
        } else {
            photoListView.setVisibility(View.GONE);
            photoGridView.setVisibility(View.VISIBLE);
        }
    }

    public final void switchState(PhotoMode photoMode) {
        // The selection is cleared before the mode changes, so ids picked in one mode do not carry
        // into the next; the adapter refresh then redraws the cells.
        selectedPhotoIds.clear();
        photoListState = photoMode;
        photoAdapter.notifyDataSetChanged();
    }

    public final void prepareTitleBarRightButtonText() {
        // Delete is enabled only when something is selected. For example, 2 selected enables it
        // with the count 2, while 0 disables it and shows the count 0.
        if (selectedPhotoIds.size() > 0) {
            setRightSecondMenuEnabled(true);
            setRightSecondMenuText(getString(R.string.guild_album_delete_count_format, new Object[]{Integer.valueOf(selectedPhotoIds.size())}));
        } else {
            setRightSecondMenuEnabled(false);
            setRightSecondMenuText(getString(R.string.guild_album_delete_count_format, new Object[]{Integer.valueOf(0)}));
        }
    }

    /**
     * Bundle key under which hasModified is saved and restored.
     */
    private static final String SAVED_INSTANCE_HAS_MODIFIED = "saved_instance_has_modified";
    /**
     * Intent extra keys read in onCreate.
     */
    public static final String EXTRA_ALBUM_ID = "extra_album_id";
    public static final String EXTRA_ALBUM_NAME = "extra_album_name";
    public static final String EXTRA_ALBUM_CREATOR_ACCOUNT = "extra_album_creator_account";
    private MenuStateListener titleBarStateListener;
    private View.OnClickListener firstMenuClickListener;
    private View.OnClickListener secondMenuClickListener;
}
