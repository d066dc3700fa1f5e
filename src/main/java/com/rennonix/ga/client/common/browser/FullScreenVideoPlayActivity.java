/*
 * Plays a video full screen from the URI in the launching intent's "src" extra. The media
 * controller is given the back view so that view shows and hides together with the playback
 * controls, and the back button finishes the activity.
 */
package com.rennonix.ga.client.common.browser;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.FinishClickListener;
import unnamed.VideoPreparedListener;

public class FullScreenVideoPlayActivity extends BaseActivity {

    VideoView videoView;
    View backView;
    public View loadingView;

    @Override
    protected boolean isMusicVoiceVolume() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video );

        videoView = (VideoView) findViewById(R.id.video_view);

        backView = findViewById(R.id.back_view);
        loadingView = findViewById(R.id.loading_view);

        // getExtras() is null when the intent carries no extras, and this line would then throw.
        Uri videoUri = Uri.parse(getIntent().getExtras().getString("src"));
        MediaControllerHaveBack mediaController = new MediaControllerHaveBack(this);
        mediaController.setBackView(backView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        // start() may run before preparation ends; VideoView records the request and begins
        // playback once the video is prepared.
        videoView.start();

        findViewById(R.id.tv_back).setOnClickListener(new FinishClickListener(this));

    }

}
