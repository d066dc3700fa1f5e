package com.rennonix.ga.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.guild.GuildMainFragment;
import com.rennonix.ga.client.guild.GuildSearchMainFragment;
import com.rennonix.ga.client.happycity.HappyCityFragment;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
import com.rennonix.ga.client.message.MessageMainFragment;
import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.client.widget.base.pulltorefresh.RepeatedPullToRefreshListView;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.user.signup.ISignupEvent;
import com.rennonix.ga.testing.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.*;

/**
 * After a login against the stand-in backend, home opens through BlankActivity
 * (UI.BLANKTOHOME) and its tab bar moves between the five tab fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    private static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Home as login success reaches it: BlankActivity with UI.BLANKTOHOME routes to HomeActivity. */
    private HomeActivity startHomeFromBlank() {
        IntentActionUtil.sendBlankToHomeAction(app);
        Intent blank = shadowOf(app).getNextStartedActivity();
        assertEquals("com.rennonix.ga.client.UI.BLANKTOHOME", blank.getAction());
        BlankActivity blankActivity = Robolectric.buildActivity(BlankActivity.class, blank).setup().get();
        Intent home = nextStarted(blankActivity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return startHome(home);
    }

    private HomeActivity startHome(Intent home) {
        controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Fragment shown(HomeActivity home, Class<?> type) {
        Fragment fragment = home.pageIndicator.getTabAdapter().getFragmentAt(home.viewPager.getCurrentItem());
        assertNotNull(fragment);
        assertSame(type, fragment.getClass());
        assertTrue(fragment.isAdded());
        assertNotNull(fragment.getView());
        return fragment;
    }

    private static Fragment click(HomeActivity home, int tabId, int page, Class<?> type) {
        assertTrue(home.findViewById(tabId).performClick());
        ShadowLooper.idleMainLooper();
        assertEquals(page, home.viewPager.getCurrentItem());
        return shown(home, type);
    }

    /**
     * One flow, since the managers and their event handlers are process-wide. The backend's account
     * signs up: its first home waits for the sync-back, then opens the guild tab. Later it logs in:
     * home opens on the messages tab, the tab bar moves through the five tabs, and another screen
     * picks a tab by the current_item extra.
     */
    @Test
    public void tabBarMovesBetweenTheFiveTabs() throws Exception {
        // the sign-up's first login on this device is far behind the server (level 65)
        ContactInfo2 user = new ContactInfo2();
        user.uid = backend.server().getState().findAccount(BackendRule.PHONE).uid;
        user.account = BackendRule.ACCOUNT;
        user.displayName = BackendRule.NICKNAME;
        user.remark = BackendRule.PHONE;
        user.alias = DigestUtils.md5(BackendRule.PASSWORD);
        user.level = 65;
        EventCenter.notifyClients(ISignupEvent.class, "onSuccess", user);
        assertTrue(ManagerProxy.getManager(INetworkManager.class).isSyncingBack());
        HomeActivity home = startHomeFromBlank();
        assertNull(home.viewPager);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_sync_back).getVisibility());
        EventCenter.notifyClients(INetworkEvent.SyncBackProgressEvent.class, "onSyncBackProgress", 50);
        assertEquals(home.getString(R.string.page_title_home) + "50%", home.syncBackProgressText.getText().toString());
        EventCenter.notifyClients(INetworkEvent.SyncBackProgressEvent.class, "onSyncBackComplete");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.findViewById(R.id.layout_sync_back).getVisibility());
        assertEquals(1, home.viewPager.getCurrentItem());
        shown(home, GuildMainFragment.class);
        assertFalse(ManagerProxy.getManager(AccountService.class).getFirstSignUpLogin());
        controller.pause().stop().destroy();

        // a later login through AccountService: the device knows the account now, no sync-back
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(() -> !account.isFirstLoginAtThisDevice());
        assertTrue(account.isLogin());
        assertFalse(ManagerProxy.getManager(INetworkManager.class).isSyncingBack());
        home = startHomeFromBlank();
        assertEquals(0, home.viewPager.getCurrentItem());
        shown(home, MessageMainFragment.class);
        // the chats' pull list takes an empty view beside the list, in its frame
        RepeatedPullToRefreshListView pull = (RepeatedPullToRefreshListView) home.findViewById(R.id.fragment_message_list_view);
        TextView empty = new TextView(home);
        pull.setEmptyView(empty);
        assertSame(empty, pull.getListView().getEmptyView());
        assertSame(pull.getListView().getParent(), empty.getParent());
        Fragment guild = click(home, R.id.tab_friend, 1, GuildMainFragment.class);
        // not in a guild: the search side of the guild tab
        assertTrue(guild.getChildFragmentManager().getFragments().get(0) instanceof GuildSearchMainFragment);
        click(home, R.id.tab_guild, 2, HomeGameTabFragment.class);
        click(home, R.id.tab_happy_city, 3, HappyCityFragment.class);
        click(home, R.id.tab_live, 4, MySelfFragment.class);
        click(home, R.id.tab_home, 0, MessageMainFragment.class);

        // the running home gets the intent (CLEAR_TOP | SINGLE_TOP)
        NavigationUtil.startHomeActivityWithItem(home, 4);
        controller.pause().newIntent(nextStarted(home)).resume();
        ShadowLooper.idleMainLooper();
        assertEquals(4, home.viewPager.getCurrentItem());
        shown(home, MySelfFragment.class);
        assertFalse(home.getIntent().hasExtra("current_item"));
    }
}
