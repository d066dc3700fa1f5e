/*
 * Collects photos and a target album, then uploads them to a guild album. Photos arrive from
 * intent extras, from the picture chooser, or from the camera. They are kept in a grid adapter,
 * and the target album comes from the extras or from the first album of type 1 in the service's
 * list. When the album list is not cached yet, it is requested and the registered list-changed
 * listener receives this activity. After a direct upload, doneAction chooses which screen opens
 * next before this activity finishes.
 */
package com.rennonix.ga.client.guild.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent.IGuildAlbumListChangedEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraCapture;
import unnamed.GuildAlbumService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.PhotoGridAdapter2;
import unnamed.PhotoSelectClickListener;
import unnamed.TextActionDialog;
import unnamed.UploadAlbumListListener;
import unnamed.UploadChoiceCallback;
import unnamed.UploadClickListener;

public class GuildAlbumUploadPhotoActivity extends SimpleTitledActivity implements View.OnClickListener {

    /**
     * Request code passed when opening the album selector; its result updates the album and the
     * photo list.
     */
    private final int requestCodeAlbum = 1;
    private final int requestCodePicture = 2;
    private final int actionUpload = 1;

    private final int maxPhotoCount = 9;

    private TextView albumNameText;
    private GridView photoGrid;
    private View uploadButton;
    public PhotoGridAdapter2 photoAdapter;
    public long albumId = -1;
    public String albumName;
    public int doneAction;
    public TextActionDialog titleBar;
    /**
     * Remembers the mode of the last choosePicture call, so a later camera result knows whether to
     * add photos or upload at once.
     */
    private boolean appendMode;

    private IGuildAlbumListChangedEvent albumChangedListener = new
            UploadAlbumListListener(this);
    private View.OnClickListener saveClickListener = new UploadClickListener(this);
    public View.OnClickListener photoSelectClickListener = new PhotoSelectClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guild_album_picture_upload);
        initView();
        initData();

        // This extra defaults to true. Only an explicit false skips the grid and opens the chooser
        // at once in replacing mode.
        boolean showPicturePreview = getIntent().getBooleanExtra("extra_need_preview", true);
        if (!showPicturePreview) {
            choosePicture(false);
        }
    }

    public final void choosePicture(boolean appendMode) {
        this.appendMode = appendMode;
        PictureChooseEnterDialogFragment chooserDialogFragment = PictureChooseEnterDialogFragment
                .newInstance();
        // The callback gets the same append flag that is stored in the field above.
        chooserDialogFragment.setCallback(new UploadChoiceCallback(this, appendMode));
        chooserDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // The list-changed handler is registered here rather than in onCreate. Because
        // willRemoveEventSourceOnPause returns true, the base class is asked to drop it again on
        // pause.
        EventCenter.addHandlerWithSource(this, albumChangedListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent must be stored before initData runs, since initData reads every value
        // from getIntent().
        setIntent(intent);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title action is enabled only when the adapter reports more than one item, so a count
        // of 1 leaves it disabled.
        if (photoAdapter != null && photoAdapter.getCount() > 1) {
            titleBar.setActionEnabled(true);
        } else {
            titleBar.setActionEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results leave the album and photos unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case requestCodeAlbum:
                // A result without an album id gives 0.
                long albumId = data.getLongExtra("extra_album_id", 0);
                String albumName = data.getStringExtra("extra_album_name");
                albumNameText.setText(albumName);
                this.albumId = albumId;
                this.albumName = albumName;

                List<String> photos = data
                        .getStringArrayListExtra("PARAMS_SELECTED_PHOTO_URL");
                // Photos are replaced only when their number differs from the adapter count minus
                // one. For example, a count of 4 with 3 returned photos keeps the grid as it is.
                if (photos != null && photoAdapter.getCount() - 1 != photos.size()) {
                    photoAdapter.setPhotos(photos);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case requestCodePicture:
                photos = data
                        .getStringArrayListExtra(PictureActivity.class.getSimpleName());
                // When the result extras set extra_need_preview to false, the photos are uploaded
                // straight away and the grid is not filled.
                if (data.getExtras() != null && !data.getExtras().getBoolean("extra_need_preview", true)) {
                    uploadPictureImmediately(photos);
                    break;
                }
                photoAdapter.setPhotos(photos);
                photoAdapter.notifyDataSetChanged();
                break;
            case 10:
                String capturedImage = CameraCapture.getCapturedPath((Context) this);
                // An empty captured path ends handling without any change.
                if (TextUtils.isEmpty(capturedImage)) {
                    return;
                }
                List<String> pictures = new ArrayList<String>();
                pictures.add(capturedImage);
                // In replacing mode a single camera shot is uploaded and the activity finishes; in
                // append mode it is added to the grid.
                if (!appendMode) {
                    uploadPictureImmediately(pictures);
                } else {
                    photoAdapter.addPhotos(pictures);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void uploadPictureImmediately(List<String> pictures) {
        // The upload goes to whichever album id is current at this point, with null as the third
        // argument.
        ManagerProxy.getManager(GuildAlbumService.class).uploadPhotos(albumId, pictures, null);
        // A doneAction of 2 opens the album's photo details, actionUpload (1) opens the album
        // screen, and any other value only finishes.
        if (doneAction == 2) {
            NavigationUtil.startGuildAlbumPhotoDetailActivity(this, albumId, albumName);
        } else if (doneAction == actionUpload) {
            NavigationUtil.startGuildAlbumActivity(this);
        }
        finish();
    }

    public final void findDefaultAlbumAndSet(List<GuildAlbumInfo> albumInfoList,
                                             long albumId) {
        if (albumInfoList == null) {
            return;
        }
        for (GuildAlbumInfo info : albumInfoList) {
            // The first album whose type is 1 wins, and later matches are ignored. If none
            // matches, the current album is kept.
            if (info.albumType == 1) {
                setAlbumInfo(info.albumId, info.albumName);
                break;
            }
        }
    }

    private void setAlbumInfo(long albumId, String albumName) {
        this.albumId = albumId;
        this.albumName = albumName;
        albumNameText.setText(albumName);
    }

    private void initView() {
        titleBar = getSimpleTextTitleBar();
        // The title bar is set up only if the base class provides one.
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.guild_album_upload));
            titleBar.showText(getString(R.string.ok));
            titleBar.initLayout().setOnClickListener(saveClickListener);
        }

        // The adapter is created only once, so calling initView again would not discard photos
        // already chosen.
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter2(this);
        }

        photoGrid = (GridView) findViewById(R.id.upload_photo_grid);
        photoGrid.setAdapter(photoAdapter);
        uploadButton = findViewById(R.id.upload_photo_upload);
        uploadButton.setOnClickListener(this);
        albumNameText = (TextView) findViewById(R.id.upload_photo_album);
    }

    private void initData() {
        // Without the extra, doneAction falls back to actionUpload.
        doneAction = getIntent().getIntExtra("ACTION_TO_WHEN_DONE", actionUpload);
        albumId = getIntent().getLongExtra("extra_select_album_id", -1);
        albumName = getIntent().getStringExtra("extra_select_album_name");
        // Only a positive id from the extras is used directly. Otherwise the default album is
        // looked up in the cached list, or the list is requested if none is cached.
        if (albumId > 0) {
            setAlbumInfo(albumId, albumName);
        } else {
            List<GuildAlbumInfo> albumInfoList = ManagerProxy.getManager(GuildAlbumService.class)
                    .getMyGuildAlbumList();
            if (albumInfoList == null) {
                ManagerProxy.getManager(GuildAlbumService.class).requestMyGuildAlbumList();
            } else {
                findDefaultAlbumAndSet(albumInfoList, albumId);
            }
        }
        List<String> photos = getIntent()
                .getStringArrayListExtra("PARAMS_SELECTED_PHOTO_URL");
        // Photos from the intent replace the grid contents; when the extra is absent, the grid
        // keeps what it has.
        if (photos != null) {
            photoAdapter.setPhotos(photos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_photo_upload:
                Bundle bundle = new Bundle();
                List<String> photos = photoAdapter.getPhotos();
                // The current photos are sent to the album selector along with the album id, so
                // they can come back in its result.
                bundle.putStringArrayList("PARAMS_SELECTED_PHOTO_URL", (ArrayList<String>)
                        photos);
                NavigationUtil.startGuildAlbumSelectActivityForResult(this,
                        requestCodeAlbum, albumId, bundle);
                break;
        }
    }
}
