package com.rennonix.ga.client.guild.giftpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.GiftBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.GameHintDialog;
import unnamed.GiftCodeDialog;
import unnamed.GiftPackageAdapter2;
import unnamed.GuildGameService;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The guild gift centre from the guild's function grid: the guild's new gifts and the gifts
 * to find by game; fetching a free one, buying a priced one without red diamonds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildGiftCentreTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private GiftBackend gifts;
    private HomeShortcutBackend.Guild starRiver;
    private BackendState.Account me;
    private GiftBackend.Pkg starter;
    private GiftBackend.Pkg deluxe;

    /** I chair 星河 (王者荣耀); it holds 5 serials of a free starter package and 3 of one for 20 red diamonds. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        Screens.resetStatic(NewGiftFragment.class, "lastClickTime", 0L);
        BackendState state = backend.server().getState();
        int kings = state.homeShortcuts.addGame("王者荣耀");
        me = state.findAccount(BackendRule.PHONE);
        starRiver = state.homeShortcuts.createGuild(me, "星河", "一起开黑", kings);
        gifts = state.gifts;
        starter = gifts.addPackage(kings, "新手礼包", "金币x100", 0, 10);
        deluxe = gifts.addPackage(kings, "至尊礼包", "皮肤体验卡x1", 20, 10);
        gifts.approve(gifts.applyAs(me, starter), 5);
        gifts.approve(gifts.applyAs(me, deluxe), 3);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Opens the gift centre from the function grid of my guild's page. */
    private GuildGiftActivity openGiftCentre() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.isInGuild() && ManagerProxy.getManager(GuildGameService.class).getMyGuildGameCount() == 1);
        assertTrue(Screens.guildFunctions(home).getView().findViewById(R.id.game_gift_bag).performClick());
        GuildGiftActivity centre = Screens.show(GuildGiftActivity.class, Screens.nextStarted(), opened);
        Screens.idle(1000);
        return centre;
    }

    /** The row of the list whose name reads the text. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.withText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Confirms the red diamond price the app asks about. */
    private void confirmPrice(GuildGiftActivity centre, String price) {
        AlertDialogFgm ask = Screens.find(centre, AlertDialogFgm.class);
        assertNotNull(Screens.withText(ask.getView(), centre.getString(R.string.gift_redpon_content, Integer.parseInt(price))));
        assertTrue(ask.getView().findViewById(R.id.dialog_btn_ok).performClick());
        Screens.idle(300);
    }

    /**
     * The new gifts list the deluxe package (newest) over the starter one, with 3 and 5 left.
     * The free starter package costs 0 red diamonds: confirmed, the code dialog shows the serial
     * the backend handed me and the row reads fetched. The deluxe package costs 20 and I hold no
     * red diamonds: confirmed, the payment is refused and no serial is handed out. The find tab
     * lists both under 王者荣耀.
     */
    @Test
    public void fetchesAFreeGiftAndIsRefusedAPricedOneWithoutRedDiamonds() throws Exception {
        GuildGiftActivity centre = openGiftCentre();
        NewGiftFragment fresh = Screens.find(centre, NewGiftFragment.class);
        ListView rows = fresh.refreshView.getRefreshableView();
        GiftPackageAdapter2 listed = (GiftPackageAdapter2) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        backend.await(() -> listed.getCount() == 2);
        Screens.idle(300);
        assertEquals(Arrays.asList(deluxe.id, starter.id),
                Arrays.asList(listed.getPackage(0).giftPackageId, listed.getPackage(1).giftPackageId));
        View starterRow = row(rows, "新手礼包");
        assertEquals("5", ((TextView) starterRow.findViewById(R.id.remain_count)).getText().toString());
        assertEquals("3", ((TextView) row(rows, "至尊礼包").findViewById(R.id.remain_count)).getText().toString());
        Screens.snapshot(centre, new File("target/shots/gift_centre.png"));

        // the free one
        assertTrue(starterRow.findViewById(R.id.btn_action).performClick());
        backend.await(() -> Screens.fragment(centre.getSupportFragmentManager(), AlertDialogFgm.class) != null);
        confirmPrice(centre, "0");
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof GiftCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog code = ShadowDialog.getLatestDialog();
        String serial = gifts.serialsOf(me).get(0);
        assertEquals(serial, ((TextView) code.findViewById(R.id.gift_code)).getText().toString());
        assertEquals(4, gifts.left(starRiver, starter));
        assertEquals(centre.getString(R.string.gift_lot_error), ((TextView) starterRow.findViewById(R.id.btn_action)).getText().toString());
        code.findViewById(R.id.btnClose).performClick();

        // the priced one, without red diamonds (mistake)
        Screens.idle(600);
        assertTrue(row(rows, "至尊礼包").findViewById(R.id.btn_action).performClick());
        backend.await(() -> Screens.fragment(centre.getSupportFragmentManager(), AlertDialogFgm.class) != null);
        confirmPrice(centre, "20");
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof GameHintDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "红钻不足"));
        assertEquals(3, gifts.left(starRiver, deluxe));
        assertEquals(Arrays.asList(serial), gifts.serialsOf(me));
        ShadowDialog.getLatestDialog().dismiss();

        // the find tab: both under the guild's game
        FindGiftFragment find = Screens.find(centre, FindGiftFragment.class);
        backend.await(() -> find.adapter.getCount() == 2);
        assertEquals("王者荣耀", find.tabLabels.get(0).getText().toString());
        ((android.support.v4.view.ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screens.idle(500);
        Screens.snapshot(centre, new File("target/shots/gift_centre_find.png"));
    }

    /**
     * The starter package's row opens its detail (5 left). Receiving it confirms the price of
     * 0 red diamonds; the detail then shows the serial the backend handed me and the code dialog
     * copies it to the clipboard, which the backend hears. The list's row, not refreshed, still
     * offers the package: its detail's receive is refused (mistake), I still hold one serial.
     */
    @Test
    public void receivesACodeInTheGiftDetailAndCopiesIt() throws Exception {
        GuildGiftActivity centre = openGiftCentre();
        NewGiftFragment fresh = Screens.find(centre, NewGiftFragment.class);
        ListView rows = fresh.refreshView.getRefreshableView();
        GiftPackageAdapter2 listed = (GiftPackageAdapter2) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        backend.await(() -> listed.getCount() == 2);
        Screens.idle(300);
        assertTrue(row(rows, "新手礼包").findViewById(R.id.row).performClick());
        GiftDetailActivity detail = Screens.show(GiftDetailActivity.class, Screens.nextStarted(), opened);
        View page = detail.getWindow().getDecorView();
        backend.await(() -> "新手礼包".equals(((TextView) page.findViewById(R.id.tv_gift_name)).getText().toString()));
        assertEquals("5", ((TextView) page.findViewById(R.id.gift_count)).getText().toString());
        Screens.snapshot(detail, new File("target/shots/gift_detail.png"));
        Screens.idle(600);
        assertTrue(detail.actionButton.performClick());
        backend.await(() -> Screens.fragment(detail.getSupportFragmentManager(), AlertDialogFgm.class) != null);
        AlertDialogFgm ask = Screens.find(detail, AlertDialogFgm.class);
        assertNotNull(Screens.withText(ask.getView(), detail.getString(R.string.guild_red_neccessary_diamond, 0)));
        assertTrue(ask.getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> detail.giftCode != null);
        String serial = gifts.serialsOf(me).get(0);
        assertEquals(serial, ((TextView) page.findViewById(R.id.tv_gift_code)).getText().toString());
        assertEquals("4", ((TextView) page.findViewById(R.id.gift_count)).getText().toString());
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals(serial, ((TextView) code.findViewById(R.id.gift_code)).getText().toString());
        Screens.snapshot(code.getWindow().getDecorView(), new File("target/shots/gift_code_dialog.png"));
        assertTrue(code.findViewById(R.id.copy).performClick());
        backend.await(() -> gifts.isCopied(serial));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(serial, clip.getText().toString());
        assertEquals(detail.getString(R.string.text_has_copied_to_clipboard), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        code.dismiss();
        Screens.snapshot(detail, new File("target/shots/gift_detail_code.png"));

        // the stale row again (mistake)
        assertTrue(row(rows, "新手礼包").findViewById(R.id.row).performClick());
        GiftDetailActivity again = Screens.show(GiftDetailActivity.class, Screens.nextStarted(), opened);
        backend.await(() -> "4".equals(((TextView) again.findViewById(R.id.gift_count)).getText().toString()));
        Screens.idle(600);
        assertTrue(again.actionButton.performClick());
        backend.await(() -> Screens.fragment(again.getSupportFragmentManager(), AlertDialogFgm.class) != null);
        assertTrue(Screens.find(again, AlertDialogFgm.class).getView().findViewById(R.id.dialog_btn_ok).performClick());
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof GameHintDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你已领取过该礼包"));
        assertEquals(Arrays.asList(serial), gifts.serialsOf(me));
        assertEquals(4, gifts.left(starRiver, starter));
    }

    /**
     * A limited package's only serial is left to fetch; I send it to Bob in a red gift he has not
     * drawn yet, so none are left to fetch or to lot: refreshed (as a pull does), its row reads 0
     * left and its button no longer offers the package.
     */
    @Test
    public void aPackageWithNothingLeftIsNoLongerOfferedAfterARefresh() throws Exception {
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        backend.server().getState().homeShortcuts.join(starRiver, bob);
        GiftBackend.Pkg limited = gifts.addPackage(starter.gameId, "限量礼包", "", 0, 1);
        gifts.approve(gifts.applyAs(me, limited), 1);
        GuildGiftActivity centre = openGiftCentre();
        NewGiftFragment fresh = Screens.find(centre, NewGiftFragment.class);
        ListView rows = fresh.refreshView.getRefreshableView();
        GiftPackageAdapter2 listed = (GiftPackageAdapter2) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        backend.await(() -> listed.getCount() == 3);
        Screens.idle(300);
        assertEquals("1", ((TextView) row(rows, "限量礼包").findViewById(R.id.remain_count)).getText().toString());

        assertEquals(BackendState.OK, gifts.sendRedAs(me, limited, 1, "tt10002"));
        fresh.requestData();
        backend.await(() -> listed.getPackage(0).remainNumber == 0);
        Screens.idle(300);
        View row = row(rows, "限量礼包");
        assertEquals("0", ((TextView) row.findViewById(R.id.remain_count)).getText().toString());
        assertFalse(row.findViewById(R.id.btn_action).isEnabled());
    }

    /**
     * Lotting: the only serial of a limited package went to Bob in a red gift, so none are left
     * to fetch; its row offers to lot the one Bob got. Lotted, the code dialog shows Bob's serial,
     * which I now hold too; its copy reaches the backend (cmd 133), after which nobody lots it.
     */
    @Test
    public void lotsTheSerialAnotherMemberGotOnceNoneAreLeft() throws Exception {
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        backend.server().getState().homeShortcuts.join(starRiver, bob);
        GiftBackend.Pkg limited = gifts.addPackage(starter.gameId, "限量礼包", "", 0, 1);
        gifts.approve(gifts.applyAs(me, limited), 1);
        assertEquals(BackendState.OK, gifts.sendRedAs(me, limited, 1, "tt10002"));
        assertEquals(BackendState.OK, gifts.drawAs(bob, gifts.reds().get(0)));
        String bobs = gifts.serialsOf(bob).get(0);
        GuildGiftActivity centre = openGiftCentre();
        ListView rows = Screens.find(centre, NewGiftFragment.class).refreshView.getRefreshableView();
        GiftPackageAdapter2 listed = (GiftPackageAdapter2) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        backend.await(() -> listed.getCount() == 3);
        Screens.idle(300);
        View row = row(rows, "限量礼包");
        assertEquals(centre.getString(R.string.gift_package_can_buy), ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.remain_count)).getText().toString());
        assertTrue(row.findViewById(R.id.btn_action).performClick());
        backend.await(() -> ShadowDialog.getLatestDialog() instanceof GiftCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals(bobs, ((TextView) code.findViewById(R.id.gift_code)).getText().toString());
        assertEquals(Arrays.asList(bobs), gifts.serialsOf(me));
        assertTrue(code.findViewById(R.id.copy).performClick());
        backend.await(() -> gifts.isCopied(bobs));
    }
}
