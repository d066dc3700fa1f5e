/*
 * Hosts the guild game list and picks, on every resume, which fragment fills the container. It
 * uses an empty-state fragment when the guild has no games and no target game was passed in.
 * Otherwise it uses the list fragment, which receives the target game id, name and url from the
 * launching intent. With the list shown, a title-bar menu button appears only for members holding
 * the add, delete or set-url permission. Opening or re-delivering the activity marks the guild's
 * game updates as read.
 */
package com.rennonix.ga.client.guild.game;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.ImageButtonTitledActivity;
import com.rennonix.ga.model.guild.GuildPermission;

import unnamed.GuildGameMoreMenuClickListener;
import unnamed.NavigationUtil;
import unnamed.ManagerProxy;
import unnamed.GuildGameService;
import unnamed.GuildService;

public class GuildGameListActivity extends ImageButtonTitledActivity {
    GuildGameListEmptyFragment emptyFragment;
    GuildGameListFragmentNew gameListFragment;
    private int gameId;
    private String gameName;
    private String gameUrl;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_game_list);
        if (getIntent() != null) {
            // -1 marks a launch without a target game; it drives both the empty-state check and
            // the Back behaviour.
            this.gameId = getIntent().getIntExtra("GAME_ID", -1);
            this.gameName = getIntent().getStringExtra("GAME_NAME");
            this.gameUrl = getIntent().getStringExtra("GAME_URL");
        }
        readGuildGameUpdate();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readGuildGameUpdate();
    }

    private void readGuildGameUpdate() {
        // Called from both onCreate and onNewIntent; onNewIntent does not reread the game extras.
        ManagerProxy.getManager(GuildService.class).setUpdateRead(3);
    }

    protected void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setMessage(getString(R.string.guild_game_list));
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Without a target game, Back also starts the home activity with status 1, after the
        // default back handling has run.
        if (this.gameId == -1) {
            NavigationUtil.startHomeActivityWithStatus(this, 1);
        }
    }

    protected void onResume() {
        super.onResume();
        if (ManagerProxy.getManager(GuildGameService.class).getMyGuildGameCount() <= 0 && this.gameId == -1) {
            // Each branch creates its fragment only when it is not already showing and clears the
            // other field, so switching back later creates a fresh fragment.
            if (this.emptyFragment == null) {
                this.emptyFragment = new GuildGameListEmptyFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.emptyFragment).commit();
                this.gameListFragment = null;
            }
            getTitleBar().initLayout().setVisibility(View.GONE);
            return;
        }
        if (this.gameListFragment == null) {
            this.gameListFragment = GuildGameListFragmentNew.newInstance(this.gameId, this.gameName, this.gameUrl);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.gameListFragment).commit();
            this.emptyFragment = null;
        }
        int permission = ManagerProxy.getManager(GuildService.class).getMyPermissions();
        // Each bit is tested separately; any of the first three reveals the menu, while the
        // download flag only travels to the menu listener.
        boolean addGame = GuildPermission.havePermission(permission, 64);
        boolean deleteGame = GuildPermission.havePermission(permission, 128);
        boolean setUrlPermission = GuildPermission.havePermission(permission, 256);
        boolean downloadPermission = GuildPermission.havePermission(permission, 33554432);
        if (addGame || deleteGame || setUrlPermission) {
            getTitleBar().initLayout().setVisibility(View.VISIBLE);
            getTitleBar().setIconResource(R.drawable.selector_shape_ib_more);
            getTitleBar().initLayout().setOnClickListener(new GuildGameMoreMenuClickListener(this, addGame, downloadPermission, deleteGame, setUrlPermission));
            getTitleBar().initLayout().setVisibility(View.VISIBLE);
            return;
        }
        getTitleBar().initLayout().setVisibility(View.GONE);
    }
}
