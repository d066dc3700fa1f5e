/*
 * Empty-state screen for a guild without games: members holding permission bit 64, the same bit
 * the list activity passes as addGame, get a prompt and an add button, and others get a plain
 * message with no button.
 */
package com.rennonix.ga.client.guild.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildPermission;

import unnamed.GuildGameEmptyViewClickListener;
import unnamed.ManagerProxy;
import unnamed.GuildService;

public class GuildGameListEmptyFragment extends BaseFragment {
    private TextView messageView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild_game_empty, container, false);
        this.messageView = (TextView) view.findViewById(R.id.guild_game_message_view);
        View addGameButton = view.findViewById(R.id.add_game_button);
        int permission = ManagerProxy.getManager(GuildService.class).getMyPermissions();
        // Permissions are read once when the view is built, so a change only shows after the view
        // is recreated.
        if (GuildPermission.havePermission(permission, 64)) {
            this.messageView.setText(R.string.no_guild_game_have_permission);
            addGameButton.setVisibility(View.VISIBLE);
            addGameButton.setOnClickListener(new GuildGameEmptyViewClickListener(this));
        } else {
            this.messageView.setText(R.string.no_guild_game_desc);
            addGameButton.setVisibility(View.GONE);
        }
        return view;
    }

    public void onResume() {
        super.onResume();
    }
}
