/*
 * Hosts TopGameFragment under a title that depends on the game_type extra of the launching intent.
 * That value, 0 by default, is passed to the fragment in its arguments, where 1 selects the hot
 * list and any other value the standard top list. Pressing back also starts the home activity
 * through NavigationUtil.
 */
package com.rennonix.ga.client.gamecircles;

import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog2;
import unnamed.NavigationUtil;

public class TopGameActivity extends BaseActivity {
    int gameType;
    private ConfirmDialog2 titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_game);
        // Must be read before initTitleBar and setContentFragment, which both use it; a missing
        // extra yields 0.
        this.gameType = getIntent().getIntExtra("game_type", 0);
        initTitleBar();
        setContentFragment();
    }

    private void initTitleBar() {
        this.titleBar = new ConfirmDialog2(this, true);
        // Only 1 gets the literal title; 0 and any other value use the string resource.
        if (this.gameType == 1) {
            this.titleBar.setTitle("精品热游榜");
        } else {
            this.titleBar.setText(R.string.fl_game_top_game_title);
        }
        this.titleBar.setExtraButton("", null);
    }

    private void setContentFragment() {
        TopGameFragment topGameFragment = TopGameFragment.newInstance();
        Bundle bundle = new Bundle();
        // This is the same key the fragment's onCreate reads, and it gives the fragment non-null
        // arguments.
        bundle.putInt("game_type", this.gameType);
        topGameFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, topGameFragment).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, and then the home activity is started with status 1.
        NavigationUtil.startHomeActivityWithStatus(this, 1);
    }
}
