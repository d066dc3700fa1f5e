package com.rennonix.ga.client.guild.giftpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.rights.manage.GuildGiftManageOverFragment;
import com.rennonix.ga.client.guild.rights.manage.GuildManageActivity;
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
import java.util.List;

import standin.backend.BackendState;
import standin.backend.GiftBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GuildGameService;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Applying for game gift packages from the guild management screen: the hall of my guild's
 * games with packages, a game's packages, a package's detail, the application records.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftPackageApplyTest {

    /**
     * As a JUnit rule it wraps each test together with setUp and closeScreens, and supplies the
     * server state, logInToHome and await used throughout.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Filled by logInToHome, openRoute and show with every controller the test creates, so
     * closeScreens can close them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /**
     * The backend's gift store, which the test later queries for the applications it recorded.
     */
    private GiftBackend gifts;
    /**
     * The guild created in setUp; applies(starRiver) counts its applications.
     */
    private HomeShortcutBackend.Guild starRiver;
    /**
     * Its id identifies which adapter row holds the starter package, so the test does not depend
     * on row order.
     */
    private GiftBackend.Pkg starter;
    private GiftBackend.Pkg deluxe;

    /**
     * I chair 星河 (王者荣耀, 阴阳师). The platform offers 王者荣耀 a starter and a deluxe package,
     * 阴阳师 one, and 炉石传说, which 星河 doesn't play, one.
     */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // The field is static, so a value left by an earlier test in the same JVM would carry
        // over; zeroing it keeps earlier clicks from affecting clicks here.
        Screens.resetStatic(NewGiftFragment.class, "lastClickTime", 0L);
        BackendState state = backend.server().getState();
        // The returned game ids feed createGuild and addPackage.
        int kings = state.homeShortcuts.addGame("王者荣耀");
        int onmyoji = state.homeShortcuts.addGame("阴阳师");
        // This game gets a package but is never attached to the guild, so the hall must leave it
        // out.
        int hearth = state.homeShortcuts.addGame("炉石传说");
        // The logged-in phone's account chairs the guild, which plays only the first two games.
        starRiver = state.homeShortcuts.createGuild(state.findAccount(BackendRule.PHONE), "星河", "一起开黑", kings, onmyoji);
        gifts = state.gifts;
        starter = gifts.addPackage(kings, "新手礼包", "金币x100", 0, 10);
        // The last argument is the serial count the detail later shows: 5 here.
        deluxe = gifts.addPackage(kings, "至尊礼包", "皮肤体验卡x1", 20, 5);
        gifts.addPackage(onmyoji, "式神礼包", "勾玉x50", 0, 8);
        gifts.addPackage(hearth, "卡包礼包", "卡包x3", 0, 8);
    }

    @After
    public void closeScreens() {
        // @After runs even when an assertion failed, so the screens are closed in either case.
        Screens.close(opened);
    }

    /**
     * The cast throws if the id names a view that is not a TextView, and the lookup fails if root
     * has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog the apply answer shows: its title, then closed. */
    private static String answer(Activity page) throws Exception {
        // The title is joined to the body with a colon, for example the success title, ":", then
        // the default message, which is the form the asserts compare against.
        DialogCommonAlongButton dialog = Screens.find((android.support.v4.app.FragmentActivity) page, DialogCommonAlongButton.class);
        String title = text(dialog.getView(), R.id.title_tip) + ":" + text(dialog.getView(), R.id.body_text);
        // Confirming closes the dialog, so the next await for a DialogCommonAlongButton is not
        // satisfied by this old one.
        dialog.getView().findViewById(R.id.confirm_button).performClick();
        Screens.idle(300);
        return title;
    }

    /**
     * The hall lists 王者荣耀 (2 packages) and 阴阳师 (1), not 炉石传说. 王者荣耀's list applies for the
     * starter package from its row; the deluxe one from its detail (5 serials). Back on the list,
     * whose deluxe row still offers to apply, applying again is refused (mistake): it is already
     * waiting. The records list both applications as waiting, the detail of one names its game.
     */
    @Test
    public void appliesForPackagesFromTheHallAndSeesTheRecords() throws Exception {
        // The await holds until the guild service reports the chairman role and both guild games,
        // so the screens opened next see that state.
        backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.getMyGuildRole() == HomeShortcutBackend.ROLE_CHAIRMAN
                && ManagerProxy.getManager(GuildGameService.class).getMyGuildGameCount() == 2);
        GuildManageActivity manage = Screens.openRoute("tt://guildManager", GuildManageActivity.class, opened);
        View section = Screens.find(manage, GuildGiftManageOverFragment.class).getView();
        // The click starts the hall, which Screens.nextStarted then picks up.
        assertTrue(section.findViewById(R.id.guild_rights_manage_gift_rush_layout).performClick());

        // the hall
        GiftPackageApplyHallActivity hall = Screens.show(GiftPackageApplyHallActivity.class, Screens.nextStarted(), opened);
        // The adapter fills asynchronously; a count of 2 means 炉石传说 was filtered out.
        backend.await(() -> hall.adapter.getCount() == 2);
        Screens.idle(300);
        ListView games = (ListView) hall.findViewById(R.id.gift_package_list_view);
        assertNotNull(Screens.withText(games, "王者荣耀"));
        assertNotNull(Screens.withText(games, "阴阳师"));
        assertTrue(Screens.withText(games, "炉石传说") == null);
        assertEquals(hall.getString(R.string.gift_package_apply_hall_count, 2), text(hall.getWindow().getDecorView(), R.id.title_desc));
        Screens.snapshot(hall, new File("target/shots/gift_apply_hall.png"));
        // Row 0 is chosen if the match found in the whole list is the one inside the first child,
        // otherwise row 1.
        int kingsRow = Screens.withText(games, "王者荣耀") == Screens.withText(games.getChildAt(0), "王者荣耀") ? 0 : 1;
        assertTrue(games.performItemClick(games.getChildAt(kingsRow), kingsRow, kingsRow));

        // a game's packages: apply for the starter one from its row
        GameGiftPackageApplyActivity list = Screens.show(GameGiftPackageApplyActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> list.adapter.getCount() == 2);
        Screens.idle(300);
        ListView pkgs = (ListView) list.findViewById(R.id.gift_package_list_view);
        // If the adapter's first package is the starter, starterRow is 0 and deluxeRow is 1;
        // otherwise the two are swapped.
        int starterRow = list.adapter.getPackage(0).giftPackageId == starter.id ? 0 : 1;
        int deluxeRow = 1 - starterRow;
        Screens.idle(600);
        Screens.snapshot(list, new File("target/shots/gift_apply_game.png"));
        assertTrue(pkgs.getChildAt(starterRow).findViewById(R.id.guild_gift_package_item_action_button).performClick());
        backend.await(() -> Screens.fragment(list.getSupportFragmentManager(), DialogCommonAlongButton.class) != null);
        assertEquals(list.getString(R.string.gift_apply_success_title) + ":" + list.getString(R.string.gift_apply_success_default_message), answer(list));
        // After the success answer, the starter row's button reads applied and is disabled.
        Button starterButton = (Button) pkgs.getChildAt(starterRow).findViewById(R.id.guild_gift_package_item_action_button);
        assertEquals(list.getString(R.string.applied), starterButton.getText().toString());
        assertFalse(starterButton.isEnabled());

        // the deluxe one's detail
        assertTrue(pkgs.performItemClick(pkgs.getChildAt(deluxeRow), deluxeRow, deluxeRow));
        GiftPackageDetailActivity detail = Screens.show(GiftPackageDetailActivity.class, Screens.nextStarted(), opened);
        // The test waits for the loaded detail and its name together, so the count read next
        // belongs to the deluxe package.
        backend.await(() -> detail.detail != null && "至尊礼包".equals(text(detail.getWindow().getDecorView(), R.id.tv_gift_name)));
        assertEquals("5", text(detail.getWindow().getDecorView(), R.id.gift_count));
        Screens.idle(600);
        Button apply = (Button) detail.findViewById(R.id.apply_btn);
        Screens.snapshot(detail, new File("target/shots/gift_apply_detail.png"));
        assertEquals(detail.getString(R.string.apply), apply.getText().toString());
        assertTrue(apply.performClick());
        backend.await(() -> Screens.fragment(detail.getSupportFragmentManager(), DialogCommonAlongButton.class) != null);
        assertTrue(answer(detail).startsWith(detail.getString(R.string.gift_apply_success_title)));
        assertEquals(detail.getString(R.string.applied), apply.getText().toString());
        // The backend now holds two applications for the guild: the starter and the deluxe.
        assertEquals(2, gifts.applies(starRiver).size());

        // the list's deluxe row still offers to apply (mistake): refused, still two applications
        Screens.idle(600);
        // The list was not refreshed after the apply in the detail, so the deluxe row still offers
        // to apply; the backend answers with the failure title and its already-applying message,
        // and no new application is stored.
        assertTrue(pkgs.getChildAt(deluxeRow).findViewById(R.id.guild_gift_package_item_action_button).performClick());
        backend.await(() -> Screens.fragment(list.getSupportFragmentManager(), DialogCommonAlongButton.class) != null);
        assertEquals(list.getString(R.string.gift_apply_failed_title) + ":该礼包已在申请中", answer(list));
        assertEquals(2, gifts.applies(starRiver).size());

        // the records
        assertTrue(hall.findViewById(R.id.apply_text).performClick());
        GiftPackageApplyRecordActivity records = Screens.show(GiftPackageApplyRecordActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> records.adapter.getCount() == 2);
        Screens.idle(300);
        ListView rows = (ListView) records.findViewById(R.id.apply_record_list);
        // The deluxe application, made second, is at index 0 and the starter at index 1.
        assertEquals("至尊礼包", records.adapter.getApply(0).name);
        assertEquals("新手礼包", records.adapter.getApply(1).name);
        assertNotNull(Screens.withText(rows.getChildAt(0), records.getString(R.string.guild_recent_applied)));
        Screens.snapshot(records, new File("target/shots/gift_apply_records.png"));
        // Row 1 is the starter's record, so its detail must show 王者荣耀, the starter's name and the
        // applying status.
        assertTrue(rows.performItemClick(rows.getChildAt(1), 1, 1));
        GiftPackageRecordDetailActivity record = Screens.show(GiftPackageRecordDetailActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> "王者荣耀".equals(text(record.getWindow().getDecorView(), R.id.tv_game_title)));
        assertEquals("新手礼包", text(record.getWindow().getDecorView(), R.id.tv_gift_name));
        assertEquals(record.getString(R.string.guild_applying), text(record.getWindow().getDecorView(), R.id.apply_status));
        Screens.snapshot(record, new File("target/shots/gift_apply_record.png"));
    }
}
