/*
 * Hosts one guild game screen, chosen by the "START" extra that start puts into the intent. Values
 * 2, 3, 4 and 5 open the manage-home, modify, delete and game-selection screens. Any other value,
 * including the default 1, opens the add screen. Back presses go to the home fragment's
 * saveOrFinish when that screen was created.
 */
package com.rennonix.ga.client.guild.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.group.interest.game.SelectGameFragment;

import unnamed.ConfirmDialog;

public class ActGuildGameManager extends BaseActivity {
    FgmGameManageAdd addFragment;
    FgmGameManageHome homeFragment;
    ConfirmDialog toolbar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1, which falls through to the add screen in the default
        // branch.
        switch (getIntent().getIntExtra("START", 1)) {
            case 2:
                // Every case except 5 creates a ConfirmDialog with this activity and passes it to
                // the fragment, or for case 3 sets its title directly.
                this.toolbar = new ConfirmDialog(this);
                this.homeFragment = FgmGameManageHome.newInstance(getSupportFragmentManager()).setToolbar(this.toolbar);
                return;
            case 3:
                this.toolbar = new ConfirmDialog(this);
                GuildGameModifyFragment modifyFragment = new GuildGameModifyFragment();
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, modifyFragment).commit();
                this.toolbar.setTitleRes(R.string.modify_guild_game);
                return;
            case 4:
                this.toolbar = new ConfirmDialog(this);
                FgmGameMangeDelete.newInstance(getSupportFragmentManager()).setToolbar(this.toolbar);
                return;
            case 5:
                SelectGameFragment.attach(getSupportFragmentManager());
                return;
            default:
                this.toolbar = new ConfirmDialog(this);
                this.addFragment = FgmGameManageAdd.newInstance(getSupportFragmentManager());
                this.addFragment.setToolbar(this.toolbar);
                return;
        }
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, ActGuildGameManager.class);
        intent.putExtra("START", type);
        context.startActivity(intent);
    }

    public void onBackPressed() {
        if (this.homeFragment != null) {
            // homeFragment is set only in case 2. saveOrFinish then decides between saving the
            // order and finishing, so the default back handling is skipped.
            this.homeFragment.saveOrFinish();
        } else {
            super.onBackPressed();
        }
    }
}
