/*
 * Routing activity that works out which plugin to open, and with what uri, from its intent. It
 * shows a spinning loader and, on resume, either jumps into the loaded plugin or hands off to the
 * home activity. Three intent forms are accepted in priority order: a channel id, a url parsed by
 * CircleNavigator, or a plain plugin id with page type and uri. backTarget2 records that a jump
 * already happened; it survives recreation through the saved state, and when set the next onResume
 * backs out instead of jumping again.
 */
package com.rennonix.ga.client.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BackActionActivity;

import unnamed.UiHelper;
import unnamed.PluginLoadCallback;
import unnamed.NavigationUtil;
import unnamed.CircleNavigator;
import unnamed.ManagerProxy;
import unnamed.PluginApi;

public class PluginNavigationActivity extends BackActionActivity {

    RelativeLayout loadingLayout;
    ImageView loadingImage;

    public int pluginId;
    private String navigateUri;
    private int fromPageType;
    private int channelId;
    /**
     * Set once pluginJump has handed off to the plugin and this activity stays; saved and restored
     * so a recreated activity still backs out.
     */
    private boolean backTarget2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle);

        Intent intent = getIntent();
        channelId = intent.getIntExtra("channel_id", -1);
        String url = intent.getStringExtra("com.rennonix.ga.extra.url");

        if (channelId != -1) {
            Log.i(tag, "channel id %d", channelId);
            pluginId = intent.getIntExtra("plugin_id", -1);
            navigateUri = "tt://tp/11/liveshow/" + channelId;
            fromPageType = 5;//live
        } else if (!TextUtils.isEmpty(url)) {
            Log.i(tag, "parse uri %s", url);
            // CircleNavigator supplies both the plugin id and the uri to pass to it; page type 1
            // marks this source.
            Pair<Integer, String> pair = CircleNavigator.parseUri(url);
            pluginId = pair.first;
            navigateUri = pair.second;
            fromPageType = 1;
        } else {
            pluginId = intent.getIntExtra("plugin_id", -1);
            Log.i(tag, "plugin id %d", pluginId);
            if (pluginId != -1) {
                fromPageType = intent.getIntExtra("from_page_type", 0);
                navigateUri = intent.getStringExtra("navigate_uri");
            } else {
                // With no usable id the user is sent home; finish() inside onCreate means onResume
                // is never reached, so uriToPlugin never runs with id -1.
                NavigationUtil.startHomeActivity(this);
                finish();
            }
        }

        initView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs before onResume, so a restored true makes onResume back out instead of jumping
        // again.
        backTarget2 = savedInstanceState.getBoolean("back_target", false);
    }

    private void initView() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingImage = (ImageView) findViewById(R.id.loading_image);
        startRollingChrysanthemum();
    }

    private void startRollingChrysanthemum() {
        if (loadingImage != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rolling);
            loadingImage.startAnimation(animation);
        }
    }

    private void stopRollingChrysanthemum() {
        if (loadingImage != null && loadingLayout != null) {
            loadingImage.clearAnimation();
            loadingLayout.setVisibility(View.INVISIBLE); //stop后将icon隐藏
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a completed jump, coming back to this activity leaves it rather than opening the
        // plugin a second time.
        if(backTarget2){
            onBackPressed();
        }else {
            uriToPlugin(fromPageType, navigateUri);
        }
    }

    /**
     * Checked in order: a disabled plugin shows a toast and closes; a loaded one jumps directly. A
     * plugin whose file exists but is not loaded, or whose file is absent, is handed to the home
     * activity with item 3 and closes; only the first of these passes page type and uri along.
     */
    private void uriToPlugin(int fromPageType, String navigateUri) {
        if (!ManagerProxy.getManager(PluginApi.class).isPluginEnable(pluginId)) {
            UiHelper.showToastMessage(this, "插件不存在");
            finish();
        } else {
            if (ManagerProxy.getManager(PluginApi.class).isPluginLoaded(pluginId)) {
                pluginJump(fromPageType, navigateUri);
            } else if (ManagerProxy.getManager(PluginApi.class).isPluginFileExists(pluginId)) {
                NavigationUtil.startHomeActivityWithPageType(this, 3, fromPageType, navigateUri);
                finish();
            } else {
                NavigationUtil.startHomeActivityWithItem(this, 3);
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also hides the loading layout, and nothing in this class restarts the animation
        // afterwards.
        stopRollingChrysanthemum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("back_target", backTarget2);
        super.onSaveInstanceState(outState);
    }


    // ========== private
    private void loadPluginAndJump(int fromPageType, String navigateUri) {
        ManagerProxy.getManager(PluginApi.class).loadPlugin(this, pluginId, new PluginLoadCallback(this, this, fromPageType, navigateUri));
    }

    /**
     * Closes when the jump fails or there is no back target; otherwise it stays and sets
     * backTarget2 so the next onResume calls onBackPressed.
     */
    public final void pluginJump(int fromPageType, String navigateUri) {
        if (!ManagerProxy.getManager(PluginApi.class).toJump(this,
                pluginId, fromPageType, navigateUri) ||
                !hasBackTarget()) {
            finish();
        }else {
            backTarget2 = true;
        }
    }

}
