/*
 * An activity hosts GameSearchMainFragment under a centred title bar with a bottom divider and
 * closes on the left icon.
 */
package com.rennonix.ga.client.home.game;

import android.support.v4.app.Fragment;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.widget.base.TitleBarView;

import unnamed.TitleMode;

public class GameSearchActivity extends BaseTitleActivity {

    @Override
    protected Fragment onFragmentCreate() {
        return new GameSearchMainFragment();
    }

    @Override
    public void initTitleBar(TitleBarView titleBarView) {
        titleBarView.setMode(TitleMode.MODE_CENTER);
        titleBarView.setTitleText("游戏搜索");
        titleBarView.setBottomDividerBackground(R.color.ttt_bg_b);
    }

    @Override
    public void onTitleViewClick(String key) {
        // Any other title key is ignored; only the first left icon acts as back.
        if (key.equals("LEFT_FIRST_ICON")){
            onBackPressed();
        }
    }

}
