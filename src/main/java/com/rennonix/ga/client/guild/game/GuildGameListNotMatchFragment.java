/*
 * Dialog shown when the guild game list lacks the target game. It reads the game id, name and url
 * from its arguments in onCreate. Clicks on both its action button and its link text go to one
 * listener, which reads those values back through the static getters.
 */
package com.rennonix.ga.client.guild.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.GuildGameNotMatchClickListener;

public class GuildGameListNotMatchFragment extends BaseFixedDialogFragment {
    private Button actionButton;
    private View.OnClickListener clickListener = new GuildGameNotMatchClickListener(this);
    private int gameId;
    private String gameName;
    private String gameUrl;
    private TextView linkText;
    private View rootView;

    public static String getGameUrl(GuildGameListNotMatchFragment fragment) {
        return fragment.gameUrl;
    }

    public static String getGameName(GuildGameListNotMatchFragment fragment) {
        return fragment.gameName;
    }

    public static int getGameId(GuildGameListNotMatchFragment fragment) {
        return fragment.gameId;
    }

    public static GuildGameListNotMatchFragment newInstance(int gameId, String gameName, String gameUrl) {
        GuildGameListNotMatchFragment fragment = new GuildGameListNotMatchFragment();
        Bundle args = new Bundle();
        args.putInt("GAME_ID", gameId);
        args.putString("GAME_NAME", gameName);
        args.putString("GAME_URL", gameUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the look comes from the theme.
        setStyle(0, R.style.DialogTheme3);
        // Without a GAME_ID argument, Bundle.getInt yields 0 here, unlike the -1 default the list
        // fragment uses.
        this.gameId = getArguments().getInt("GAME_ID");
        this.gameName = getArguments().getString("GAME_NAME");
        this.gameUrl = getArguments().getString("GAME_URL");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container, LayoutInflater.inflate attaches the layout to it and returns
        // the container itself.
        this.rootView = inflater.inflate(R.layout.fragment_game_list_not_match, container);
        this.actionButton = (Button) this.rootView.findViewById(R.id.game_not_match_action_button);
        this.linkText = (TextView) this.rootView.findViewById(R.id.game_list_url_link);
        this.actionButton.setOnClickListener(this.clickListener);
        this.linkText.setOnClickListener(this.clickListener);
        return this.rootView;
    }
}
