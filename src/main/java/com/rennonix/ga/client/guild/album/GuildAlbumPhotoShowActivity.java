/*
 * Full-screen pager of album photos passed in the intent, opening at a given position; each page
 * is a GuildAlbumPhotoFragment. A single tap on a page reaches this activity through
 * SingleTapListener. It toggles the top bar, info bar and bottom bar together with the system
 * fullscreen mode. toolBarState records which way the next toggle goes: 1 means the bars are shown
 * and 2 means they are hidden. The info bar shows uploader, album and time for the current page,
 * and saveImage copies the current page's cached file out.
 */
package com.rennonix.ga.client.guild.album;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.ViewAnimations;
import unnamed.ImageFileUtils;
import unnamed.UiHelper;
import unnamed.SingleTapListener;
import unnamed.PhotoPageListener;
import unnamed.ShowMenuItemClickListener;
import unnamed.PhotoPagerAdapter;
import unnamed.MemberNameAdapter;
import unnamed.MenuPopupWindow;
import unnamed.AccountUtils;
import unnamed.FileDownloader;

public class GuildAlbumPhotoShowActivity extends BaseActivity implements View.OnClickListener, SingleTapListener {

    private View topToolBar;
    private View bottomToolBar;
    private View infoBar;
    private TextView titleView;
    private TextView creatorText;
    private TextView timeText;
    private View backButton;
    private View moreButton;
    /**
     * Index used by saveImage. Only setInfo updates it, so it stays 0 until setInfo has run.
     */
    private int currentPosition;
    public ViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    public List<GuildPhotoInfo> photoList;
    public String albumName;
    /**
     * 1 means the bars are shown and 2 means they are hidden. onCreate sets it to 1 after setup,
     * because the bars start out visible.
     */
    private int toolBarState;
    /**
     * Read from the "extra_from" extra, with -1 when it is absent. The value 1 hides the more
     * button and skips the initial info text.
     */
    public int fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_album_photo_show);
        init();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= 768;
        getWindow().setAttributes(lp);
        this.toolBarState = 1;
    }

    private void init(){
        this.albumName = getIntent().getStringExtra("extra_album_name");
        this.fromSource = getIntent().getIntExtra("extra_from", -1);
        this.topToolBar = findViewById(R.id.top_tool_bar);
        this.topToolBar.setBackgroundColor(getResources().getColor(R.color.album_show_toolbar_bg));
        this.topToolBar.findViewById(R.id.shadow).setBackgroundResource(R.color.divider_shadow);
        // On API 16 and above, the top bar is pushed down by the status-bar height. Those are the
        // versions where toggleToolBar switches fullscreen through system UI visibility.
        if (Build.VERSION.SDK_INT >= 16) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.topToolBar.getLayoutParams();
            layoutParams.topMargin = UiHelper.getStatusBarHeight(this);
            this.topToolBar.setLayoutParams(layoutParams);
        }
        this.backButton = findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        this.moreButton = findViewById(R.id.more_button);
        this.moreButton.setOnClickListener(this);
        this.titleView = ((TextView) findViewById(R.id.title));
        this.bottomToolBar = findViewById(R.id.bottom_tool_bar);
        this.infoBar = findViewById(R.id.info_bar);
        this.creatorText = ((TextView) findViewById(R.id.creator_text));
        this.timeText = ((TextView) findViewById(R.id.time_text));
        this.viewPager = ((ViewPager) findViewById(R.id.view_pager));
        // The adapter is created only once per activity instance.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        }
        this.photoList = getIntent().getParcelableArrayListExtra("extra_photo_list");
        int defaultPage = getIntent().getIntExtra("extra_current_position", 0);
        this.viewPager.setPageMargin(24);
        this.viewPager.setPageMarginDrawable(R.color.album_photo_page_margin);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.pagerAdapter.setPhotos(this.photoList);
        // The initial page is set before the page-change listener is attached, so the listener
        // does not fire for it; setInfo is called directly below instead.
        this.viewPager.setCurrentItem(defaultPage);
        this.viewPager.setOnPageChangeListener(new PhotoPageListener(this));
        this.pagerAdapter.notifyDataSetChanged();
        setTitle(getString(R.string.guild_album_photo_title));
        // When fromSource is 1, the more button is hidden and the creator and time texts are left
        // unset.
        if (this.fromSource != 1) {
            setInfo(defaultPage);
        } else {
            this.moreButton.setVisibility(View.GONE);
        }
    }

    public final void setInfo(int position){
        this.currentPosition = position;
        // position must be a valid index into the adapter's photo list.
        this.creatorText.setText(getString(R.string.guild_album_photo_uploader, new Object[]{AccountUtils.getDisplayName(this.pagerAdapter.getPhotos().get(position).creatorAccount), this.albumName}));
        // createTime is in seconds, so it is multiplied by 1000L to get the milliseconds Date
        // expects; for example, 1500 becomes 1,500,000. The L keeps the product in long
        // arithmetic.
        this.timeText.setText(new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(this.pagerAdapter.getPhotos().get(position).createTime * 1000L)));
    }

    private void setTitle(String title){
        this.titleView.setText(title);
    }

    private void toggleToolBar(View... views){
        // A null varargs array does nothing, and showToolBar and hideToolBar skip null entries.
        if (views != null) {
            // In state 2, the bars are shown and fullscreen is left; in state 1, the bars are
            // hidden and fullscreen is entered. Below API 16 the two window flags are set and
            // cleared as a pair; from API 16 on, the decor view's system UI visibility is used.
            if (this.toolBarState == 2) {
                showToolBar(views);
                if (Build.VERSION.SDK_INT < 16) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else if (this.toolBarState == 1) {
                hideToolBar(views);
                if (Build.VERSION.SDK_INT < 16) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        }
    }

    private void hideToolBar(View... views) {
        for (View view : views) {
            if (view != null) {
                ViewAnimations.fadeOut(view, null);
            }
        }
        // The state flips as soon as the fades are started, not when they finish, so a quick
        // second tap reverses the toggle straight away.
        this.toolBarState = 2;
    }

    private void showToolBar(View... views) {
        for (View view : views) {
            if (view != null) {
                ViewAnimations.fadeIn(view, null);
            }
        }
        this.toolBarState = 1;
    }

    private void showPopupMenu(View view) {
        String[] menuItems = getResources().getStringArray(R.array.guild_album_menu_array);
        MemberNameAdapter adapter = new MemberNameAdapter(this, Arrays.asList(menuItems));
        MenuPopupWindow popupWindow = new MenuPopupWindow(this);
        popupWindow.setAnchorView(view);
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new ShowMenuItemClickListener(this, popupWindow));
        popupWindow.show();
    }

    public final void saveImage() {
        // Uses the photo at currentPosition. A blank URL shows a toast and copies nothing.
        GuildPhotoInfo photoInfo = this.pagerAdapter.getPhotos().get(this.currentPosition);
        String photoUrl = photoInfo.photoUrl;
        if (StringUtils.isBlank(photoUrl)) {
            UiHelper.showToastMessage(this, getString(R.string.image_save_not_loaded));
        } else {
            // Copies the file FileDownloader has cached for this URL into the app directory.
            ImageFileUtils.copyImageToAppDir(this, FileDownloader.getCachedFile(photoUrl));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                overridePendingTransition(17432576, 17432577);
                break;

            case R.id.more_button:
                showPopupMenu(v);
                break;
        }
    }

    @Override
    public void onSingleTap(GuildAlbumPhotoFragment fragment) {
        // The tapped fragment is not used, so a tap on any page toggles the same three bars.
        toggleToolBar(this.topToolBar, this.infoBar, this.bottomToolBar);
    }
}
