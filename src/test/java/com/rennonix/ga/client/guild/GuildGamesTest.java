/*
 * Runs the guild game screens as chairman against seeded backend games: the list opened from the
 * function grid, adding from the hot list, sorting, the guild's own download link, deleting, the
 * members' download list with its search, and the link dialog surviving a screen turn. setUp adds
 * four games, my 星河 playing one of them with Carol as member, and Bob's 晨曦 with two others. Each
 * test waits until GuildService reports me in the guild, GuildGameService counts the guild's games
 * and my permissions read -1, then drives the screens and compares with the backend's guildGames
 * and the client's game service.
 */
package com.rennonix.ga.client.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.game.FgmGameManageHome;
import com.rennonix.ga.client.guild.game.FgmGameMangeDelete;
import com.rennonix.ga.client.guild.game.GameManageAddFragment;
import com.rennonix.ga.client.guild.game.GuildGameListActivity;
import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;
import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;
import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;
import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;
import com.rennonix.ga.client.widget.base.dialog.EditTextDialogFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildGameService;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * My guild's games, as its chairman: the list from the guild's function grid, add games
 * from the hot list, sort them, delete one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildGamesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private HomeShortcutBackend.Guild starRiver;
    /**
     * Game ids returned by addGame; the backend's guild game lists are compared against them in
     * order.
     */
    private int kings;
    private int balls;
    private int onmyoji;

    /**
     * Carol is a member of 星河 and downloads games in the download list test.
     */
    private BackendState.Account carol;

    /** I chair 星河 (playing 王者荣耀, with Carol); Bob's 晨曦 plays 球球大作战 and 阴阳师. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        kings = guilds.addGame("王者荣耀");
        balls = guilds.addGame("球球大作战");
        onmyoji = guilds.addGame("阴阳师");
        // A fourth game in no guild makes the hot list four long.
        guilds.addGame("炉石传说");
        starRiver = guilds.createGuild(backend.server().getState().findAccount(BackendRule.PHONE), "星河", "一起开黑", kings);
        carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        guilds.join(starRiver, carol);
        // Bob's 晨曦 holds the two games 星河 adds later, so they already exist on the backend.
        guilds.createGuild(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"), "晨曦", "", balls, onmyoji);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Taps the entry of the game list's title-bar menu. */
    private void menu(GuildGameListActivity page, String entry) {
        // The entry is the menu item's text, taken from the page's string resources by each
        // caller.
        Screens.pickFromMenu(page.getTitleBar().initLayout(), entry);
    }

    private static List<String> names(List<Game> games) {
        List<String> names = new ArrayList<String>();
        for (Game g : games) {
            names.add(g.gameName);
        }
        return names;
    }

    /**
     * The list shows 星河's one game. Adding from the hot list: 王者荣耀 is already played (its box
     * is off and a tap changes nothing), 球球大作战 and 阴阳师 are checked and added. Sorting moves
     * 王者荣耀 last; 阴阳师 gets the guild's own link; deleting 球球大作战 leaves two. The backend holds each step, the list the last.
     */
    @Test
    public void chairmanAddsSortsAndDeletesGuildGames() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        GuildGameService games = ManagerProxy.getManager(GuildGameService.class);
        // Every test here waits for this same state before opening a game screen: in the guild,
        // one guild game, permissions -1.
        backend.await(() -> guild.isInGuild() && games.getMyGuildGameCount() == 1 && guild.getMyPermissions() == -1);
        // The guild_game entry of the guild's function grid opens the game list screen.
        assertTrue(Screens.guildFunctions(home).getView().findViewById(R.id.guild_game).performClick());
        GuildGameListActivity page = Screens.show(GuildGameListActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        GuildGameListFragmentNew list = Screens.find(page, GuildGameListFragmentNew.class);
        ListView rows = GuildGameListFragmentNew.getListView(list);
        // With one game the list has two rows; the extra row carries the count text 共1款游戏, and
        // later two games give three rows.
        assertEquals(2, rows.getCount());
        assertNotNull(Screens.withText(rows, "王者荣耀"));
        assertNotNull(Screens.withText(rows, "共1款游戏"));

        // add: the hot games, 王者荣耀 already in the guild
        menu(page, page.getString(R.string.guild_game_manager_defaultgame));
        GuildGameManagerActivity adding = Screens.show(GuildGameManagerActivity.class, Screens.nextStarted(), opened);
        GameManageAddFragment add = Screens.find(adding, GameManageAddFragment.class);
        // A hint dialog shows when the add screen opens; its OK dismisses it before the hot list
        // is used.
        AlertDialogFgm hint = Screens.find(adding, AlertDialogFgm.class);
        assertTrue(hint.getView().findViewById(R.id.dialog_btn_ok).performClick());
        ListView hot = (ListView) add.getView().findViewById(R.id.list_search_result);
        // Both counts must reach 4 so every row is laid out and getChildAt finds a child at each
        // adapter position.
        backend.await(() -> hot.getCount() == 4 && hot.getChildCount() == 4);
        Screens.idle(300);
        Screens.snapshot(adding, new File("target/shots/add-guild-games.png"));
        List<String> shown = new ArrayList<String>();
        // Names by adapter position; with all four rows laid out, a child's index equals its
        // position, so indexOf finds the row to tap.
        for (int i = 0; i < hot.getCount(); i++) {
            shown.add(((Game) hot.getAdapter().getItem(i)).gameName);
        }
        CheckBox played = (CheckBox) hot.getChildAt(shown.indexOf("王者荣耀")).findViewById(R.id.check_iv);
        // The game the guild already plays has its box disabled but checked, and tapping its row
        // leaves it checked.
        assertFalse(played.isEnabled());
        assertTrue(hot.performItemClick(hot.getChildAt(shown.indexOf("王者荣耀")), shown.indexOf("王者荣耀"), 0));
        assertTrue(played.isChecked());
        for (String name : Arrays.asList("球球大作战", "阴阳师")) {
            assertTrue(hot.performItemClick(hot.getChildAt(shown.indexOf(name)), shown.indexOf(name), 0));
        }
        // The confirm text counts the two new picks only; 王者荣耀 is not among them.
        TextView confirm = Screens.withText(adding.getWindow().getDecorView(), "确定(2/9)");
        assertTrue(confirm.performClick());
        Screens.idle(300);
        AlertDialogFgm sureToAdd = Screens.find(adding, AlertDialogFgm.class);
        assertTrue(sureToAdd.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(adding::isFinishing);
        // The backend keeps the old game first and appends the two added in the order picked.
        assertEquals(Arrays.asList(kings, balls, onmyoji), backend.server().getState().guildGames.games(starRiver));
        assertEquals(3, games.getMyGuildGameCount());

        // sort: 王者荣耀 moves last, saved when leaving
        menu(page, page.getString(R.string.main_page_label_game_manage));
        GuildGameManagerActivity sorting = Screens.show(GuildGameManagerActivity.class, Screens.nextStarted(), opened);
        FgmGameManageHome order = Screens.find(sorting, FgmGameManageHome.class);
        Screens.idle(300);
        Screens.snapshot(sorting, new File("target/shots/sort-guild-games.png"));
        // Moving row 0 to 2: [王者荣耀, 球球大作战, 阴阳师] becomes [球球大作战, 阴阳师, 王者荣耀]; the order is saved on
        // back.
        order.listView.moveItem(0, 2);
        sorting.onBackPressed();
        backend.await(sorting::isFinishing);
        assertEquals(Arrays.asList(balls, onmyoji, kings), backend.server().getState().guildGames.games(starRiver));

        // the guild's own link for 阴阳师: ticking "use own link" asks for it first
        menu(page, page.getString(R.string.guild_game_list_my_download_list));
        GuildGameManagerActivity linking = Screens.show(GuildGameManagerActivity.class, Screens.nextStarted(), opened);
        GuildGameModifyFragment modify = Screens.find(linking, GuildGameModifyFragment.class);
        Screens.idle(500);
        ListView links = (ListView) modify.getView().findViewById(R.id.list_view);
        View onmyojiRow = (View) Screens.withText(links, "阴阳师").getParent();
        // The name's text view sits inside the row; parents are climbed until one contains the
        // check view, which is the row.
        while (onmyojiRow.findViewById(R.id.anti_check) == null) {
            onmyojiRow = (View) onmyojiRow.getParent();
        }
        long now = SystemClock.uptimeMillis();
        // The tick is sent as a lone ACTION_UP at (1, 1) on the check view; that is what opens the
        // link dialog here.
        onmyojiRow.findViewById(R.id.anti_check).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idle(300);
        EditTextDialogFragment ask = Screens.find(linking, EditTextDialogFragment.class);
        // The typed link has spaces at both ends; the stored link has none, and the game is marked
        // as using its own link.
        ask.setText(" https://yys.example.com/guild ");
        assertTrue(ask.getPositiveButton().performClick());
        backend.await(() -> "https://yys.example.com/guild".equals(games.getGameInfo(onmyoji).gameUrl));
        assertTrue(games.getGameInfo(onmyoji).useCustomUrl);
        Screens.idle(300);
        assertNotNull(Screens.withText(links, "https://yys.example.com/guild"));
        Screens.snapshot(linking, new File("target/shots/guild-game-links.png"));
        // Finishing returns to the game list, which still has its menu for the next step.
        linking.finish();

        // delete 球球大作战
        menu(page, page.getString(R.string.guild_category_new));
        GuildGameManagerActivity deleting = Screens.show(GuildGameManagerActivity.class, Screens.nextStarted(), opened);
        FgmGameMangeDelete delete = Screens.find(deleting, FgmGameMangeDelete.class);
        Screens.idle(500);
        ListView deletable = (ListView) delete.getView().findViewById(R.id.selected_game_list);
        View ballsRow = (View) Screens.withText(deletable, "球球大作战").getParent();
        // Same climb as for the link row, this time up to the view holding the delete button.
        while (ballsRow.findViewById(R.id.btn_game_delete) == null) {
            ballsRow = (View) ballsRow.getParent();
        }
        assertTrue(ballsRow.findViewById(R.id.btn_game_delete).performClick());
        Screens.idle(300);
        AlertDialogFgm sure = Screens.find(deleting, AlertDialogFgm.class);
        assertTrue(sure.getView().findViewById(R.id.dialog_btn_ok).performClick());
        // The count drops from 3 to 2 once the backend confirms the deletion, leaving 阴阳师 then
        // 王者荣耀.
        backend.await(() -> games.getMyGuildGameCount() == 2);
        assertEquals(Arrays.asList(onmyoji, kings), backend.server().getState().guildGames.games(starRiver));
        deleting.finish();

        // back on the list, which reads my guild's games when it shows again
        for (ActivityController<?> screen : opened) {
            // Only the list's controller is paused and resumed, which makes it read my guild's
            // games again.
            if (screen.get() == page) {
                screen.pause().resume();
            }
        }
        Screens.idle(500);
        assertEquals(Arrays.asList("阴阳师", "王者荣耀"), names(games.getMyGuildGameList()));
        Screens.snapshot(page, new File("target/shots/guild-games.png"));
        // Two games give three rows, the count row included.
        assertEquals(3, rows.getCount());
        assertNotNull(Screens.withText(rows, "共2款游戏"));
    }

    /**
     * Who downloaded: 星河 plays 王者荣耀 and 球球大作战; Carol downloaded both, Dave 球球大作战
     * and 阴阳师 (not the guild's, so not counted), Bob (not a member) 王者荣耀. The list shows
     * Carol with two games and Dave with one; the search keeps Carol alone, a shorter text both.
     */
    @Test
    public void chairmanSeesWhichMembersDownloadedGuildGames() throws Exception {
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        // Dave joins 星河 as a second member with downloads.
        BackendState.Account dave = backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave");
        guilds.join(starRiver, dave);
        // Carol downloads both of the guild's games; Dave downloads 球球大作战 and 阴阳师, which 星河 does
        // not play; Bob, not a member, downloads 王者荣耀.
        backend.server().getState().guildGames.download(starRiver, carol, kings);
        backend.server().getState().guildGames.download(starRiver, carol, balls);
        backend.server().getState().guildGames.download(starRiver, dave, balls);
        backend.server().getState().guildGames.download(starRiver, dave, onmyoji);
        backend.server().getState().guildGames.download(starRiver, backend.server().getState().findAccount("13800000002"), kings);
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        GuildGameService games = ManagerProxy.getManager(GuildGameService.class);
        // At login 星河 plays only 王者荣耀, so the count is 1 until the backend adds 球球大作战.
        backend.await(() -> guild.isInGuild() && games.getMyGuildGameCount() == 1 && guild.getMyPermissions() == -1);
        // the guild adds 球球大作战 (as another device of mine would): the sync brings it
        backend.server().getState().guildGames.add(starRiver, balls);
        backend.await(() -> games.getMyGuildGameCount() == 2);

        // The list is started by an explicit intent here instead of from the function grid.
        GuildGameListActivity page = Screens.show(GuildGameListActivity.class,
                new android.content.Intent(home, GuildGameListActivity.class), opened);
        Screens.idle(500);
        menu(page, page.getString(R.string.guild_game_list_member_download_list));
        GuildGameMemberDownloadListActivity who = Screens.show(GuildGameMemberDownloadListActivity.class, Screens.nextStarted(), opened);
        ListView rows = (ListView) who.findViewById(R.id.list_download_member);
        // Two rows: Carol and Dave; Bob is not listed.
        backend.await(() -> who.memberAdapter.getCount() == 2);
        Screens.idle(500);
        Screens.snapshot(who, new File("target/shots/member-downloads.png"));
        View carolRow = row(rows, "Carol");
        View daveRow = row(rows, "Dave");
        // Carol's row counts 2 and Dave's 1: Dave's 阴阳师 is not among the guild's games, so it is
        // not counted.
        assertEquals(who.getString(R.string.guild_game_member_download_count, 2), ((TextView) carolRow.findViewById(R.id.count_text)).getText().toString());
        assertEquals(who.getString(R.string.guild_game_member_download_count, 1), ((TextView) daveRow.findViewById(R.id.count_text)).getText().toString());
        assertEquals(Arrays.asList("王者荣耀", "球球大作战"), gridNames(carolRow));
        assertEquals(Arrays.asList("球球大作战"), gridNames(daveRow));

        // Car matches Carol but not Dave.
        who.searchInput.setText("Car");
        Screens.idle(500);
        assertEquals(1, who.memberAdapter.getCount());
        assertEquals("Carol", who.memberAdapter.getMember(0).name);
        // a shorter text matches Dave again
        who.searchInput.setText("a");
        Screens.idle(500);
        assertEquals(2, who.memberAdapter.getCount());
    }

    /**
     * The link dialog is open when the screen turns: typing a link into the dialog that comes
     * back enables its OK button again.
     */
    @Test
    public void linkDialogsOkWorksAgainAfterTheScreenTurns() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        GuildGameService games = ManagerProxy.getManager(GuildGameService.class);
        backend.await(() -> guild.isInGuild() && games.getMyGuildGameCount() == 1 && guild.getMyPermissions() == -1);
        GuildGameListActivity page = Screens.show(GuildGameListActivity.class,
                new android.content.Intent(home, GuildGameListActivity.class), opened);
        Screens.idle(500);
        menu(page, page.getString(R.string.guild_game_list_my_download_list));
        GuildGameManagerActivity linking = Screens.show(GuildGameManagerActivity.class, Screens.nextStarted(), opened);
        GuildGameModifyFragment modify = Screens.find(linking, GuildGameModifyFragment.class);
        Screens.idle(500);
        // The row of 王者荣耀 in the link list, found by climbing from its name to the view holding
        // the check view.
        View kingsRow = (View) Screens.withText(modify.getView().findViewById(R.id.list_view), "王者荣耀").getParent();
        while (kingsRow.findViewById(R.id.anti_check) == null) {
            kingsRow = (View) kingsRow.getParent();
        }
        long now = SystemClock.uptimeMillis();
        // The same lone ACTION_UP on the check view opens the link dialog.
        kingsRow.findViewById(R.id.anti_check).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.idle(300);
        assertNotNull(Screens.find(linking, EditTextDialogFragment.class));

        ActivityController<?> screen = null;
        // The linking screen's controller is looked up in opened so that it can be recreated.
        for (ActivityController<?> shown : opened) {
            if (shown.get() == linking) {
                screen = shown;
            }
        }
        // Recreating the activity stands for the screen turning; the dialog comes back on the new
        // activity instance.
        screen.recreate();
        Screens.idle(300);
        // After the recreate the controller holds a new activity, so the dialog is looked up there
        // and not on the old linking reference.
        EditTextDialogFragment ask = Screens.find((GuildGameManagerActivity) screen.get(), EditTextDialogFragment.class);
        ask.setText("https://wzry.example.com/guild");
        // OK turns on once a link is typed into the restored dialog.
        assertTrue(ask.getPositiveButton().isEnabled());
    }

    /** The games a member's row shows as icons. */
    private static List<String> gridNames(View row) {
        // Items are read from the grid's adapter and not its child views, so every game counts,
        // laid out or not.
        android.widget.Adapter grid = ((android.widget.GridView) row.findViewById(R.id.game_grid)).getAdapter();
        List<Game> shown = new ArrayList<Game>();
        for (int i = 0; i < grid.getCount(); i++) {
            shown.add((Game) grid.getItem(i));
        }
        return names(shown);
    }

    /** The row of the list that shows the member's name. */
    private static View row(ListView rows, String name) {
        // Only laid-out children are searched; a name whose row is off screen ends in the
        // AssertionError below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.withText(rows.getChildAt(i), name) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + name);
    }
}
