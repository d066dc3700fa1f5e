/*
 * Robolectric tests that drive the gift package screens against the backend held by BackendRule.
 * Each test first seeds accounts, a game, a guild and gift packages in the backend state, then
 * logs in, opens screens and asserts on their views and adapters. openFromMeTab reaches my gift
 * packages by opening home, clicking an item on the Me tab, following the started intents to
 * MyGiftPackageActivity and waiting until its loading container hides. Every screen shown goes
 * into opened, which the @After method closes, so tests need no cleanup of their own.
 */
package com.rennonix.ga.client.guild.giftpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.model.giftpkg.FirstVoucher;
import com.rennonix.ga.model.giftpkg.GiftSerial;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.GiftBackend;
import standin.backend.HomeShortcutBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * My gift packages from the Me tab: the serials I got and the vouchers handed to me.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGiftPackageTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Holds controllers in the order screens were shown; closeScreens closes whatever is still
     * listed after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        // Each test starts logged out; logging in happens later through backend.logInToHome.
        Screens.startLoggedOut();
        // Marks the team voice home guide as shown before any home screen opens.
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The Me tab's gift item opens my gift packages. */
    private MyGiftPackageFragment openFromMeTab(HomeActivity home) throws Exception {
        // The current_item extra of 4 opens home on the tab that holds MySelfFragment, which is
        // looked up below.
        HomeActivity me = Screens.show(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("current_item", 4), opened);
        Screens.idle(100);
        // performClick returns true only if a click listener ran, so the assert fails when the
        // item has none.
        assertTrue(Screens.find(me, MySelfFragment.class).getView().findViewById(R.id.item_friend).performClick());
        Intent next = Screens.nextStarted();
        // Skips any other started intents until one targets MyGiftPackageActivity; if none does,
        // next ends as null and the assert below fails.
        while (next != null && !MyGiftPackageActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Screens.nextStarted();
        }
        assertNotNull(next);
        MyGiftPackageActivity page = Screens.show(MyGiftPackageActivity.class, next, opened);
        MyGiftPackageFragment mine = Screens.find(page, MyGiftPackageFragment.class);
        // Waits until the fragment hides its loading container, then gives the list 300 more ms
        // before callers read it.
        backend.await(() -> mine.getView().findViewById(R.id.loading_container).getVisibility() != View.VISIBLE);
        Screens.idle(300);
        return mine;
    }

    /**
     * With nothing got yet the page shows its empty hint (the case the code checks). Then Bob,
     * chairman of 星河 where I am a member, sends a red gift into our chat that I draw, and
     * operations hand me a voucher of 王者荣耀: the page lists the drawn serial and the voucher.
     */
    @Test
    public void listsTheSerialsAndVouchersIGot() throws Exception {
        BackendState state = backend.server().getState();
        GiftBackend gifts = state.gifts;
        BackendState.Account me = state.findAccount(BackendRule.PHONE);
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        int kings = state.homeShortcuts.addGame("王者荣耀");
        HomeShortcutBackend.Guild starRiver = state.homeShortcuts.createGuild(bob, "星河", "一起开黑", kings);
        state.homeShortcuts.join(starRiver, me);
        GiftBackend.Pkg starter = gifts.addPackage(kings, "新手礼包", "金币x100", 0, 10);
        // Bob's application for the starter package is approved with 3, enough for the red gift of
        // 2 sent later.
        gifts.approve(gifts.applyAs(bob, starter), 3);
        HomeActivity home = backend.logInToHome(opened);

        MyGiftPackageFragment empty = openFromMeTab(home);
        assertEquals(0, MyGiftPackageFragment.getAdapter(empty).getCount());
        assertEquals(View.VISIBLE, MyGiftPackageFragment.getEmptyHintView(empty).getVisibility());
        // subList is a view of opened, so clear() also drops these two controllers from it and
        // closeScreens won't close them twice.
        List<ActivityController<?>> firstVisit = opened.subList(0, 2);
        Screens.close(firstVisit);
        firstVisit.clear();

        assertEquals(BackendState.OK, gifts.sendRedAs(bob, starter, 2, BackendRule.ACCOUNT));
        assertEquals(BackendState.OK, gifts.drawAs(me, gifts.reds().get(0)));
        gifts.giveVoucher(me, kings, "王者荣耀首充券", "V-8848", "pw-1234");
        MyGiftPackageFragment mine = openFromMeTab(home);
        // Two items are expected, one from the drawn serial and one from the voucher.
        backend.await(() -> MyGiftPackageFragment.getAdapter(mine).getCount() == 2);
        Screens.idle(300);
        // the two requests answer in either order
        int first = MyGiftPackageFragment.getAdapter(mine).getGift(0) instanceof GiftSerial ? 0 : 1;
        // first is the serial's index; if the serial sits at 0 the voucher is at 1 - 0 = 1, and if
        // it sits at 1 the voucher is at 0.
        GiftSerial serial = (GiftSerial) MyGiftPackageFragment.getAdapter(mine).getGift(first);
        assertEquals(gifts.serialsOf(me).get(0), serial.serialCode);
        assertEquals("新手礼包", serial.name);
        FirstVoucher voucher = (FirstVoucher) MyGiftPackageFragment.getAdapter(mine).getGift(1 - first);
        assertEquals("V-8848", voucher.serialCode);
        assertEquals("pw-1234", voucher.getVoucherPassword());
        ListView list = (ListView) mine.getView().findViewById(R.id.my_gift_package_lv);
        // Checks the rendered rows as well as the adapter, using each item's title.
        assertNotNull(Screens.withText(list, "新手礼包"));
        assertNotNull(Screens.withText(list, "王者荣耀首充券"));
        // With items listed, the empty hint that was visible on the first visit is gone.
        assertEquals(View.GONE, MyGiftPackageFragment.getEmptyHintView(mine).getVisibility());
        Screens.snapshot(mine.getActivity(), new File("target/shots/my_gift_packages.png"));
    }

    /**
     * The red gift history, which no screen opens and whose code fills nothing yet, shows its
     * title over the history list, empty.
     */
    @Test
    public void redGiftHistoryShowsItsTitleOverTheList() {
        // The history screen is shown straight from a plain intent.
        DrawRedGiftDetailActivity history = Screens.show(DrawRedGiftDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawRedGiftDetailActivity.class), opened);
        assertNotNull(Screens.withText(history.getWindow().getDecorView(), history.getString(R.string.setting_red_gift_packet)));
        // The history list has no rows.
        assertEquals(0, ((ListView) history.findViewById(R.id.gift_detail_list)).getCount());
    }
}
