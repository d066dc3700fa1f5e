/*
 * Single activity for guild game management, whose screen is chosen by the START extra given to
 * start. 1 shows the add fragment, 2 the home fragment, 3 the modify fragment, 4 the delete
 * fragment and 5 the select-game fragment. Cases 1 to 4 each create a ConfirmDialog bar, and case
 * 5 creates none.
 */
package com.rennonix.ga.client.guild.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.group.interest.game.SelectGameFragment;

import unnamed.ConfirmDialog;

public class GuildGameManagerActivity extends BaseActivity {
    GameManageAddFragment addFragment;
    FgmGameManageHome homeFragment;
    ConfirmDialog gameManageBar;

    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, GuildGameManagerActivity.class);
        intent.putExtra("START", type);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing START extra falls back to 1; an unknown value leaves the activity with no
        // fragment added.
        int type = getIntent().getIntExtra("START", 1);
        switch (type) {
            case 1:
                this.gameManageBar = new ConfirmDialog(this);
                // The bar is handed over right after the commit and before the fragment's
                // onResume, which is where the fragment fills it in.
                this.addFragment = GameManageAddFragment.addContent(getSupportFragmentManager());
                this.addFragment.setFooterBar(this.gameManageBar);
                return;
            case 2:
                this.gameManageBar = new ConfirmDialog(this);
                this.homeFragment = FgmGameManageHome.newInstance(getSupportFragmentManager()).setToolbar(this.gameManageBar);
                return;
            case 3:
                this.gameManageBar = new ConfirmDialog(this);
                GuildGameModifyFragment fragment = new GuildGameModifyFragment();
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
                this.gameManageBar.setTitleRes(R.string.guild_game_modify);
                return;
            case 4:
                this.gameManageBar = new ConfirmDialog(this);
                FgmGameMangeDelete.newInstance(getSupportFragmentManager()).setToolbar(this.gameManageBar);
                return;
            case 5:
                SelectGameFragment.attach(getSupportFragmentManager());
                return;
            default:
                return;
        }
    }

    public void onBackPressed() {
        // homeFragment is set only in mode 2, so only that screen routes Back through
        // saveOrFinish; every other mode uses default handling.
        if (this.homeFragment != null) {
            this.homeFragment.saveOrFinish();
        } else {
            super.onBackPressed();
        }
    }
}
