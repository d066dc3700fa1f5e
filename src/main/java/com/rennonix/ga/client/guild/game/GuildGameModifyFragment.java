/*
 * Shows the guild's own game list and lets the user edit a game's URL or description, or switch a
 * game's custom URL on or off. onCreateView adds an empty header and footer to the list, attaches
 * GameListAdapter2 and asks GuildGameService for the list with a GameModifySuccessCallback.
 * refreshGameList copies the service's current list into games and tells the adapter, and it runs
 * again on every onResume. The public static access methods let the separate listener, adapter and
 * callback classes reach this fragment's private dialog, save and refresh methods and its games
 * field.
 */
package com.rennonix.ga.client.guild.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.EditTextDialogFragment;
import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDescConfirmListener;
import unnamed.GameListAdapter2;
import unnamed.GameModifyResultCallback;
import unnamed.GameModifySuccessCallback;
import unnamed.GameUrlConfirmListener;
import unnamed.GameUrlModifyCallback;
import unnamed.GuildGameService;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class GuildGameModifyFragment extends BaseFragment {

    private ListView listView;
    private GameListAdapter2 gameAdapter;
    /**
     * Starts empty, so the adapter has no rows before the first refresh. refreshGameList replaces
     * the list object instead of changing it, so a reference taken earlier keeps the old contents.
     */
    private List<Game> games = new ArrayList<>();

    // Accessors used by the listener and adapter classes
    public static void accessRefreshGameList(GuildGameModifyFragment fragment) {
        fragment.refreshGameList();
    }

    public static void accessApplyCustomUrl(GuildGameModifyFragment fragment, CheckBox cb, int gameId, boolean isApply) {
        fragment.applyCustomUrl(cb, gameId, isApply);
    }

    public static void accessSaveGame(GuildGameModifyFragment fragment, EditTextDialogFragment dialog, CheckBox cb,
            Game game, boolean isSaveUrl) {
        fragment.saveGame(dialog, cb, game, isSaveUrl);
    }

    public static void accessShowDescDialog(GuildGameModifyFragment fragment, Game game) {
        fragment.showDescDialog(game);
    }

    /**
     * Returns the live field. Because a refresh swaps in a new list, callers should fetch it again
     * rather than keep it.
     */
    public static List<Game> accessGames(GuildGameModifyFragment fragment) {
        return fragment.games;
    }

    public static void accessShowUrlDialog(GuildGameModifyFragment fragment, Game game) {
        fragment.showUrlDialog(game);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.guild_game_modify_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        // The empty header and footer views add a blank row at each end. ListView wraps the
        // adapter for them, so positions reported by the ListView itself count the header as 0.
        listView.addHeaderView(new View(getActivity()));
        listView.addFooterView(new View(getActivity()));
        gameAdapter = new GameListAdapter2(GuildGameModifyFragment.this, null);
        listView.setAdapter(gameAdapter);

        // 请求我的游戏列表
        ManagerProxy.getManager(GuildGameService.class).requestMyGuildGameList(new GameModifySuccessCallback(this, this));

        return view;
    }

    private void refreshGameList() {
        Log.d(tag, "notifyDataChange");
        // A null result leaves both the list and the adapter untouched. A non-null result is
        // copied, so later changes to the service's own list do not reach this fragment until the
        // next refresh.
        List<Game> games = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        if (games != null) {
            this.games = new ArrayList<>(games);
            gameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the service's cached list whenever the fragment returns to the foreground.
        refreshGameList();
    }

    private void saveGame(EditTextDialogFragment dialog, CheckBox cb, Game game, boolean isSaveUrl) {
        // Only URL saves show the loading message; description saves run without it.
        if (isSaveUrl) {
            UiHelper.showLoadingMessage(getActivity(), getString(R.string.guild_game_list_save_msg));
        }
        // cb may be null. When it is present it is disabled before the request and handed to
        // GameUrlModifyCallback, together with the dialog, the game and the flag, so the callback
        // has everything it needs to finish.
        if (cb != null) {
            cb.setEnabled(false);
        }
        ManagerProxy.getManager(GuildGameService.class).modifyGuildGame(game, new GameUrlModifyCallback(this, this, cb, isSaveUrl, dialog, game));
    }

    private void applyCustomUrl(CheckBox cb, int gameId, boolean isApply) {
        // The loading message is shown before every custom-URL switch, whichever way isApply goes.
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.guild_game_list_save_msg));

        ManagerProxy.getManager(GuildGameService.class)
                .setGameUseCustomUrl(gameId, isApply, new GameModifyResultCallback(this, this));
    }

    private void showUrlDialog(Game game) {
        // The URL dialog is given the title, the input-limit text, the game's current URL and the
        // fixed value 5.
        final String ONCE_INPUT_LIMIT = getString(R.string.guild_create_input_limit);
        String url = game.gameUrl;
        final EditTextDialogFragment dialog = EditTextDialogFragment.create(
                getString(R.string.guild_create_input_url_title), ONCE_INPUT_LIMIT, url,
                5);
        dialog.setSelectAllOnInit(false);
        dialog.setDismissOnInit(true);
        // Confirming does not close the dialog by itself. The dialog is passed to
        // GameUrlConfirmListener, which gives the listener the reference it needs to close it.
        dialog.setNoDismissOnPositive(true);
        dialog.setPositiveListener(new GameUrlConfirmListener(this, game, dialog));
        dialog.show(getFragmentManager(), null);
    }

    private void showDescDialog(Game game) {
        String desc = game.gameDesc;
        final EditTextDialogFragment dialog = EditTextDialogFragment.create(
                getString(R.string.game_custom_input_desc_title), "", desc,
                5);
        dialog.setSelectAllOnInit(false);
        // Unlike the URL dialog, this one has an empty limit text and may be confirmed with
        // nothing typed, so a description can be saved blank.
        dialog.setCanCommitIfNothingInput(true);
        dialog.setDismissOnInit(true);
        dialog.setNoDismissOnPositive(true);
        dialog.setPositiveListener(new GameDescConfirmListener(this, game, dialog));
        dialog.show(getFragmentManager(), null);
    }
}
