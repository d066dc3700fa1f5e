/*
 * Displays one photo-upload panel in three states: idle, uploading and done. Each state has its
 * own child view. Callers move the panel between states with the three show methods, which all go
 * through switchStatus. That method hides the view for the current state and shows the view for
 * the requested one, either at once or after a fade. Clicks on the cancel and confirm buttons are
 * passed on to one registered ViewActionListener, and setProgress fills the progress bar and its
 * label while uploading.
 */
package com.rennonix.ga.client.guild.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;

import unnamed.CompletionCallback;
import unnamed.PhotoUploadAnimationListener;
import unnamed.ViewActionListener;
import unnamed.ViewAnimations;

public class GuildAlbumPhotoUploadView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = GuildAlbumPhotoUploadView.class.getSimpleName();

    private ImageView coverImage;

    private View idleView;
    private TextView titleText;

    private ProgressBar progressBar;
    private TextView progressText;

    private View doneView;
    private View cancelButton;

    private View uploadingView;
    private View confirmButton;

    private ViewActionListener buttonClickListener;

    // 1 = idle, 2 = uploading, 3 = done
    private int status;

    public GuildAlbumPhotoUploadView(Context context) {
        super(context);
        initViews(context);
    }

    public GuildAlbumPhotoUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GuildAlbumPhotoUploadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @Override
    public void onClick(View v) {
        // The two buttons call different listener methods: cancel calls onViewShown and confirm
        // calls onViewHidden. With no listener set, the click is ignored.
        switch (v.getId()) {
            case R.id.guild_album_group_btn_cancel:
                if (buttonClickListener != null) {
                    buttonClickListener.onViewShown(v);
                }
                break;
            case R.id.guild_album_group_btn_confirm:
                if (buttonClickListener != null) {
                    buttonClickListener.onViewHidden(v);
                }
                break;
        }
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public void setProgress(int current, int max) {
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. Setting 8 of 12 while the old max is still 5 would otherwise show 5.
        progressBar.setMax(max);
        progressBar.setProgress(current);
        // The label shows the raw counts, for example current 3 and max 9 give "3/9".
        progressText.setText(current + "/" + max);
    }

    public void showIdle(boolean animated, CompletionCallback animationCallback) {
        switchStatus(animated, 1, animationCallback);
    }

    public void showDone(boolean animated, CompletionCallback animationCallback) {
        switchStatus(animated, 3, animationCallback);
    }

    public void showUploading(boolean animated, CompletionCallback animationCallback) {
        switchStatus(animated, 2, animationCallback);
    }

    private void switchStatus(boolean animated, final int newStatus, final CompletionCallback
            animationCallback) {
        Log.d(TAG, "switchStatus to " + newStatus);
        View fromView;
        View toView;
        // Asking for the current state does nothing, and the callback is not called in that case
        // either.
        if (status != newStatus) {
            if (status == 1) {
                fromView = idleView;
            } else if (status == 2) {
                fromView = uploadingView;
            } else if (status == 3) {
                fromView = doneView;
            } else {
                // An unknown current or target status leaves the views untouched and skips the
                // callback.
                return;
            }
            if (newStatus == 1) {
                toView = idleView;
            } else if (newStatus == 2) {
                toView = uploadingView;
            } else if (newStatus == 3) {
                toView = doneView;
            } else {
                return;
            }
            // The status is updated before any fade starts, so a second call made during the
            // animation is compared with the new state.
            status = newStatus;
            if (animated) {
                // Only the outgoing view is faded here; the target view, new status and callback
                // are handed to PhotoUploadAnimationListener to finish the switch.
                ViewAnimations.fadeOut(fromView, new PhotoUploadAnimationListener(this, toView,
                        newStatus, animationCallback));
            } else {
                // Without animation the swap and the callback happen synchronously, before this
                // method returns.
                fromView.setVisibility(INVISIBLE);
                toView.setVisibility(VISIBLE);
                if (animationCallback != null) {
                    animationCallback.onComplete();
                }
            }
        }
    }

    public void setOnButtonClickListener(ViewActionListener listener) {
        buttonClickListener = listener;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.guild_album_photo_upload, this);
        coverImage = (ImageView) findViewById(R.id.album_upload_cover_image);
        idleView = findViewById(R.id.upload_group_idle);
        progressBar = (ProgressBar) findViewById(R.id.upload_group_progressbar);
        titleText = (TextView) findViewById(R.id.upload_group_title);
        progressText = (TextView) findViewById(R.id.upload_group_progress);
        doneView = findViewById(R.id.guild_album_done);
        cancelButton = findViewById(R.id.guild_album_group_btn_cancel);
        cancelButton.setOnClickListener(this);
        uploadingView = findViewById(R.id.guild_album_cancelling);
        confirmButton = findViewById(R.id.guild_album_group_btn_confirm);
        confirmButton.setOnClickListener(this);
        // Starting at 1 matters: with the default 0, switchStatus would find no source view and
        // return before any switch.
        status = 1;
    }
}
