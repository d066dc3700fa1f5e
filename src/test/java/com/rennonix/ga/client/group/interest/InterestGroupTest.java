package com.rennonix.ga.client.group.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.contact.InterestGroupContactActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;
import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameActivity;
import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameFragment;
import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberActivity;
import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupEditDescFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoActivity;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupVerifyFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.backend.BackendState;
import standin.backend.GuildManageBackend;
import standin.backend.HomeShortcutBackend;
import standin.backend.InterestGroupBackend;
import unnamed.AccountService;
import unnamed.ChatListApi;
import unnamed.Contact;
import unnamed.ContactService;
import unnamed.ContentRecord2;
import unnamed.GuildGroupService;
import unnamed.INetworkManager;
import unnamed.InterestGroupService;
import unnamed.InterestGroupTable;
import unnamed.LocationManager;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.ResultCallback;
import unnamed.SyncItem;
import unnamed.UriRouter;

/**
 * Interest groups against the stand-in backend, with the device's
 * position set through Robolectric's location shadows (last known network fix, geocoder address).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterestGroupTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private InterestGroupBackend groups;
    private int kings;
    private int balls;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        HomeShortcutBackend games = backend.server().getState().homeShortcuts;
        kings = games.addGame("王者荣耀");
        games.addGame("王者模拟战");
        balls = games.addGame("球球大作战");
        groups = backend.server().getState().interestGroups;
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private void logIn() throws Exception {
        logIn(BackendRule.PHONE, BackendRule.PASSWORD);
    }

    private void logIn(String phone, String password) throws Exception {
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(phone, password, 0);
        backend.await(() -> account.isLogin() && !ManagerProxy.getManager(INetworkManager.class).isSyncingBack());
        // the user database outlives a test (one JVM): the groups of an earlier test's backend go, as
        // a sync that removes them would have them go
        List<SyncItem> gone = new ArrayList<SyncItem>();
        for (InterestGroupContact c : ManagerProxy.getManager(InterestGroupService.class).getMyInterestGroupContactList()) {
            if (groups.group(c.getAccount()) == null) {
                ContentRecord2 removed = new ContentRecord2();
                removed.enabled = true;
                removed.id = c.getGroupId();
                SyncItem item = new SyncItem();
                item.cmd = 23;
                item.data = MessageNano.toByteArray(removed);
                gone.add(item);
            }
        }
        if (!gone.isEmpty()) {
            ManagerProxy.onSync(23, gone, false);
        }
        Screens.idle(200);
    }

    /** The phone is at a place that the geocoder (the one LocationManager asks) names by province and city. */
    private void locate(double lat, double lon, String province, String city) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        try {
            Field geocoder = LocationManager.class.getDeclaredField("geocoder");
            geocoder.setAccessible(true);
            shadowOf((Geocoder) geocoder.get(LocationManager.getInstance(app)))
                    .setFromLocation(Collections.singletonList(address));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the screen the app asks for, once it asks (some ask after the backend answers). */
    private <T extends Activity> T started(Class<T> screen) throws Exception {
        backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        T shown = Screens.show(screen, Screens.nextStarted(), opened);
        Screens.idle(1000);
        return shown;
    }

    private static void tap(Activity activity, String text) {
        TextView v = Screens.withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        assertTrue(text, v.performClick());
        Screens.idle(500);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * From the recommended groups' "create", the quota the backend allows; the name (once
     * left empty), a game picked by name, the description and the city the phone is in; the new
     * group is on the backend and its chat opens.
     */
    @Test
    public void createsAGroupAndOpensItsChat() throws Exception {
        groups.createGroup(backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"), "球球小分队", balls,
                "深圳市", "440300");
        logIn();
        locate(23.13, 113.26, "广东省", "广州市");

        InterestGroupRecommendActivity recommend = Screens.show(InterestGroupRecommendActivity.class,
                new Intent(app, InterestGroupRecommendActivity.class), opened);
        Screens.idle(1000);
        tap(recommend, "创建");
        InterestGroupCreateActivity create = started(InterestGroupCreateActivity.class);
        assertEquals("创建群（还可创建2个）", text(create, R.id.tv_capacity_text));
        Screens.snapshot(create, new File("target/shots/create.png"));

        assertTrue(create.findViewById(R.id.tv_capacity_text).performClick());
        InterestGroupNameActivity name = started(InterestGroupNameActivity.class);
        // no name yet: the screen says so and goes nowhere
        tap(name, "保存");
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        name.nameEditText.setText("周末开黑");
        assertTrue(name.findViewById(R.id.rl_select_game_list_row).performClick());
        SearchInterestGroupGameActivity picker = started(SearchInterestGroupGameActivity.class);
        SearchInterestGroupGameFragment games = Screens.find(picker, SearchInterestGroupGameFragment.class);
        SearchInterestGroupGameFragment.search(games, "王者");
        backend.await(() -> games.adapter.getCount() == 2);
        ListView list = (ListView) games.getView().findViewById(R.id.list_view_game);
        Screens.idle(500);
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(picker.isFinishing());
        shadowOf(name).receiveResult(new Intent(name, SearchInterestGroupGameActivity.class), Activity.RESULT_OK,
                shadowOf(picker).getResultIntent());
        assertEquals("王者荣耀", text(name, R.id.tv_game_list_name));
        tap(name, "保存");

        InterestGroupRegistrationActivity registration = started(InterestGroupRegistrationActivity.class);
        // the city the phone is in, by the app's province data
        backend.await(() -> "440100".equals(registration.selectedLocation.getCode()));
        assertEquals("广东省 广州市", registration.provinceText.getText().toString());
        registration.nameEdit.setText("每周六晚上八点一起上分，欢迎新手加入");
        Screens.snapshot(registration, new File("target/shots/registration.png"));
        tap(registration, "提交");

        backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        InterestGroupBackend.Group made = groups.findGroup("周末开黑");
        assertNotNull(made);
        assertEquals(made.account(), chat.getStringExtra("account"));
        assertEquals(kings, made.gameId);
        assertEquals("440100", made.cityCode);
        assertEquals("广州市", made.city);
        assertEquals("每周六晚上八点一起上分，欢迎新手加入", made.desc);
        assertEquals(1, made.members.size());
    }

    /** What each row of a list shows: its texts that show, joined by "|", one row a line. */
    private static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            shown(list.getChildAt(i), row);
            all.append(row).append('\n');
        }
        return all.toString();
    }

    private static void shown(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The way to the recommended groups: my interest groups (route interestgroupcontact) opens the groups
     * recommended where the phone is: the city's groups first, then the rest, most members first,
     * never one the account is in; after the phone moved, refresh asks again for the new city.
     */
    @Test
    public void recommendsGroupsNearThePhoneAndRefreshes() throws Exception {
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        InterestGroupBackend.Group gz = groups.createGroup(bob, "王者广州团", kings, "广州市", "440100");
        groups.join(gz, carol);
        groups.createGroup(bob, "广州新手", balls, "广州市", "440100");
        groups.join(groups.createGroup(carol, "广州休闲", balls, "广州市", "440100"), bob);
        groups.createGroup(carol, "球球小分队", balls, "深圳市", "440300");
        groups.join(gz, backend.server().getState().findAccount(BackendRule.PHONE));
        logIn();
        locate(23.13, 113.26, "广东省", "广州市");

        // a link in another screen (a circle's web page) names the route
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        UriRouter.openUri(linking, Uri.parse("tt://interestgroupcontact/mine"));
        InterestGroupContactActivity mine = started(InterestGroupContactActivity.class);
        assertTrue(mine.findViewById(R.id.goto_interest_group_recommend).performClick());
        InterestGroupRecommendActivity recommend = started(InterestGroupRecommendActivity.class);
        ListView list = (ListView) recommend.findViewById(R.id.data_view);
        backend.await(() -> list.getChildCount() == 3);
        Screens.idle(500);
        Screens.snapshot(recommend, new File("target/shots/recommend.png"));
        // 王者广州团 is the account's own: not recommended
        assertEquals("广州休闲|2/200|球球大作战|广州市的群\n广州新手|1/200|球球大作战\n球球小分队|1/200|球球大作战|热门群\n",
                rows(list));

        // the phone is in Shenzhen now; refresh asks for its groups
        locate(22.54, 114.06, "广东省", "深圳市");
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.ib_refresh_action).getVisibility());
        assertTrue(recommend.findViewById(R.id.ib_refresh_action).performClick());
        backend.await(() -> rows(list).startsWith("球球小分队|1/200|球球大作战|深圳市的群"));
        assertEquals("球球小分队|1/200|球球大作战|深圳市的群\n广州休闲|2/200|球球大作战|热门群\n广州新手|1/200|球球大作战\n",
                rows(list));
    }

    /**
     * The search (from the recommended groups) first finds nothing for a name no game or group
     * has; a keyword naming two games lists them; the first opens that game's groups near the
     * phone, the city's first.
     */
    @Test
    public void searchesGroupsByGame() throws Exception {
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        groups.createGroup(carol, "王者深圳团", kings, "深圳市", "440300");
        groups.createGroup(bob, "王者广州团", kings, "广州市", "440100");
        groups.createGroup(carol, "球球小分队", balls, "深圳市", "440300");
        logIn();
        locate(23.13, 113.26, "广东省", "广州市");
        InterestGroupRecommendActivity recommend = Screens.show(InterestGroupRecommendActivity.class,
                new Intent(app, InterestGroupRecommendActivity.class), opened);
        Screens.idle(1000);
        assertTrue(recommend.findViewById(R.id.ll_search_entry).performClick());
        InterestGroupSearchActivity search = started(InterestGroupSearchActivity.class);

        search.searchView.getEditText().setText("阴阳师");
        search.searchView.performSearch();
        backend.await(() -> Screens.withText(search.emptyView, "没有找到相关内容") != null);
        assertEquals(0, search.adapter.getCount());

        search.searchView.getEditText().setText("王者");
        search.searchView.performSearch();
        ListView games = (ListView) search.findViewById(R.id.interest_group_list_view);
        backend.await(() -> games.getChildCount() == 2);
        assertEquals("王者荣耀\n王者模拟战\n", rows(games));
        games.performItemClick(games.getChildAt(0), 0, 0);
        InterestGroupListActivity list = started(InterestGroupListActivity.class);
        ListView found = (ListView) list.findViewById(R.id.data_view);
        backend.await(() -> found.getChildCount() == 2);
        assertEquals("王者广州团|1/200|王者荣耀|广州市的群\n王者深圳团|1/200|王者荣耀|其他城市\n", rows(found));
        assertNotNull(Screens.withText(list.getWindow().getDecorView(), "王者荣耀兴趣群"));
        Screens.snapshot(list, new File("target/shots/interest-group-list.png"));
    }

    /**
     * The account's groups come with the sync after login: the one it made and two it joined;
     * quitting its own group is refused, quitting another's leaves two on the list.
     */
    @Test
    public void listsMyGroups() throws Exception {
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        InterestGroupBackend.Group mine = groups.createGroup(me, "周末开黑", kings, "广州市", "440100");
        InterestGroupBackend.Group bobs = groups.createGroup(bob, "王者广州团", kings, "广州市", "440100");
        groups.join(bobs, me);
        InterestGroupBackend.Group balls2 = groups.createGroup(bob, "球球小分队", balls, "深圳市", "440300");
        groups.join(balls2, me);
        logIn();
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        backend.await(() -> service.getMyInterestGroupContactList().size() == 3);

        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        UriRouter.openUri(linking, Uri.parse("tt://interestgroupcontact/mine"));
        InterestGroupContactActivity contacts = started(InterestGroupContactActivity.class);
        ListView list = (ListView) contacts.findViewById(R.id.interest_group_list_view);
        Screens.snapshot(contacts, new File("target/shots/mine.png"));
        assertNotNull(Screens.withText(list, "3个群"));

        int[] codes = new int[2];
        service.quitGroup(mine.account(), new ResultCallback(this) {
            @Override
            public void onResult(int code, String msg, Object... args) {
                codes[0] = code;
            }
        });
        service.quitGroup(balls2.account(), new ResultCallback(this) {
            @Override
            public void onResult(int code, String msg, Object... args) {
                codes[1] = code;
            }
        });
        backend.await(() -> codes[0] != 0 && codes[1] == 0 && service.getMyInterestGroupContactList().size() == 2);
        assertEquals(2, bobs.members.size());
        assertEquals(1, balls2.members.size());
        Screens.close(opened);
        opened.clear();
        UriRouter.openUri(linking, Uri.parse("tt://interestgroupcontact/mine"));
        contacts = started(InterestGroupContactActivity.class);
        list = (ListView) contacts.findViewById(R.id.interest_group_list_view);
        assertNotNull(Screens.withText(list, "2个群"));
    }

    /**
     * A group's info (route tgroupinfo) shows what the backend holds; asking to join a group
     * that needs approval with the reason left empty sends "我是" and the nickname; once the
     * owner approves, the server's new-data push brings the group to the account's list; the
     * member's info then offers quitting, which the backend does.
     */
    @Test
    public void showsAGroupAndAsksToJoin() throws Exception {
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        InterestGroupBackend.Group gz = groups.createGroup(bob, "王者广州团", kings, "广州市", "440100");
        gz.desc = "广州王者荣耀玩家的群";
        gz.needVerify = 1;
        groups.join(gz, carol);
        logIn();

        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        UriRouter.openUri(linking, Uri.parse("tt://tgroupinfo/" + gz.account() + "/0"));
        InterestGroupInfoActivity info = started(InterestGroupInfoActivity.class);
        InterestGroupInfoFragment fragment = Screens.find(info, InterestGroupInfoFragment.class);
        backend.await(() -> "王者广州团".equals(Screens.text(fragment, R.id.text_view_group_name)));
        Screens.idle(1000);
        Screens.snapshot(info, new File("target/shots/info.png"));
        assertEquals("王者荣耀", Screens.text(fragment, R.id.text_view_group_game_name).replace("游戏：", ""));
        assertEquals("2/200人", Screens.text(fragment, R.id.text_view_group_member_count));
        assertEquals("广州王者荣耀玩家的群", Screens.text(fragment, R.id.text_view_group_desc));

        // join: the group needs approval; the reason left empty
        assertTrue(fragment.getView().findViewById(R.id.v_bottom).performClick());
        Screens.idle(1000);
        assertNotNull(Screens.find(info, InterestGroupVerifyFragment.class).getView());
        tap(info, "发送");
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        backend.await(() -> gz.requests.containsKey(me.uid));
        assertEquals("我是Alice", gz.requests.get(me.uid));
        assertEquals(2, gz.members.size());

        // the owner approves: the server tells the client, whose sync brings the group
        groups.approve(gz, me);
        backend.server().pushSync(me.uid, InterestGroupBackend.SYNC_TYPE);
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        backend.await(() -> service.isMyGroupMember(gz.account()));
        assertEquals(3, gz.members.size());

        // a member's info offers quitting; confirmed, the backend lets the account go
        Screens.close(opened);
        opened.clear();
        UriRouter.openUri(linking, Uri.parse("tt://tgroupinfo/" + gz.account() + "/0"));
        InterestGroupInfoActivity again = started(InterestGroupInfoActivity.class);
        InterestGroupInfoFragment member = Screens.find(again, InterestGroupInfoFragment.class);
        backend.await(() -> member.getView().findViewById(R.id.v_group_delete_operation).getVisibility() == View.VISIBLE);
        assertTrue(member.getView().findViewById(R.id.v_group_delete_operation).performClick());
        Screens.idle(500);
        AlertDialogFragment confirm = Screens.find(again, AlertDialogFragment.class);
        assertTrue(confirm.getView().findViewById(R.id.dialog_confirm).performClick());
        backend.await(() -> !gz.members.containsKey(me.uid) && !service.isMyGroupMember(gz.account()));
        assertEquals(2, gz.members.size());
    }

    /**
     * The owner's edits: Bob asks to join my group, which needs approval; approving his row in
     * the assistant's chat takes him in. My group's info: a 5-character description keeps save
     * off, a 17-character one is saved; the group is renamed and set to let anyone join. Bob,
     * logged in, sees in the info the new name and description, the group number and "2/200人".
     */
    @Test
    public void ownerEditsTheGroupAndTheMemberSeesIt() throws Exception {
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        InterestGroupBackend.Group g = groups.createGroup(me, "周末开黑", kings, "广州市", "440100");
        g.needVerify = 1;
        groups.ask(g, bob, "带我上分");
        logIn();
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.await(() -> chats.getUnreadCount(GuildManageBackend.ASSISTANT) == 1);
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.startChattingActivityWithAccount(linking, GuildManageBackend.ASSISTANT);
        ChattingActivity chat = started(ChattingActivity.class);
        backend.await(() -> chat.messageAdapter.getCount() == 1);
        View row = chat.messageAdapter.getView(0, null, chat.messageList);
        assertEquals("带我上分", ((TextView) row.findViewById(R.id.apply_message)).getText().toString());
        assertTrue(row.findViewById(R.id.approve_button).performClick());
        backend.await(() -> row.findViewById(R.id.result_panel).getVisibility() == View.VISIBLE);
        assertEquals(Integer.valueOf(InterestGroupBackend.ROLE_MEMBER), g.members.get(bob.uid));

        InterestGroupInfoFragment info = openInfo(g);
        assertTrue(info.getView().findViewById(R.id.v_edit_group_description).performClick());
        Screens.idle(500);
        InterestGroupEditDescFragment edit = Screens.find(info.getActivity(), InterestGroupEditDescFragment.class);
        edit.descEditText.setText("一起上分吧");
        assertFalse(Screens.withText(info.getActivity().getWindow().getDecorView(), "保存").isEnabled());
        String desc = "每周六晚八点一起开黑，欢迎新手加入";
        edit.descEditText.setText(desc);
        tap(info.getActivity(), "保存");
        backend.await(() -> desc.equals(g.desc) && info.getView() != null && desc.equals(Screens.text(info, R.id.text_view_group_desc)));

        assertTrue(info.getView().findViewById(R.id.v_edit_group_name).performClick());
        Screens.idle(500);
        TTSingleEditTextDialog rename = Screens.fragment(info.getFragmentManager(), TTSingleEditTextDialog.class);
        TTSingleEditTextDialog.getEditText(rename).setText("周末上分");
        assertTrue(TTSingleEditTextDialog.getRightButton(rename).performClick());
        backend.await(() -> "周末上分".equals(g.name) && "周末上分".equals(Screens.text(info, R.id.text_view_group_name)));

        assertTrue(info.getView().findViewById(R.id.v_group_verify_dialog).performClick());
        Screens.idle(500);
        TTListDialog verify = Screens.fragment(info.getFragmentManager(), TTListDialog.class);
        assertTrue(Screens.tapRow((ListView) verify.getView().findViewById(R.id.ttdialog_list), "允许任何人加入"));
        backend.await(() -> g.needVerify == 0 && "允许任何人加入".equals(Screens.text(info, R.id.text_view_group_verify)));
        // kept in the group's row for the next start
        backend.await(() -> new InterestGroupTable().getAllGroups().stream().anyMatch(stored -> stored.getGroupId() == g.id
                && desc.equals(stored.getGroupDesc()) && "周末上分".equals(stored.getGroupName()) && stored.getNeedVerify() == 0));

        // Bob's side
        Screens.close(opened);
        opened.clear();
        ManagerProxy.getManager(AccountService.class).logout();
        Screens.idle(100);
        logIn("13800000002", "pw2");
        InterestGroupInfoFragment seen = openInfo(g);
        backend.await(() -> "2/200人".equals(Screens.text(seen, R.id.text_view_group_member_count)));
        assertEquals(String.valueOf(g.number), Screens.text(seen, R.id.text_view_group_number));
        assertEquals(desc, Screens.text(seen, R.id.text_view_group_desc));
    }

    /**
     * The owner dismisses his group from its info, confirmed: the backend drops it and the
     * account's groups no longer hold it.
     */
    @Test
    public void ownerDismissesTheGroup() throws Exception {
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        InterestGroupBackend.Group g = groups.createGroup(me, "周末开黑", kings, "广州市", "440100");
        groups.join(g, backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob"));
        logIn();
        // the screen takes the role when it opens: until the account's groups are in, he is no owner there
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        backend.await(() -> service.isMyGroupMember(g.account()));
        InterestGroupInfoFragment info = openInfo(g);
        backend.await(() -> service.isGroupOwner(g.account(), me.account));
        assertTrue(info.getView().findViewById(R.id.v_group_delete_operation).performClick());
        Screens.idle(500);
        AlertDialogFragment confirm = Screens.find(info.getActivity(), AlertDialogFragment.class);
        assertTrue(confirm.getView().findViewById(R.id.dialog_confirm).performClick());
        backend.await(() -> groups.group(g.account()) == null && !service.isMyGroupMember(g.account()));
        assertEquals("群已解散", ShadowToast.getTextOfLatestToast());
    }

    /** The group info (route tgroupinfo) of the group, once it shows the group's name. */
    private InterestGroupInfoFragment openInfo(InterestGroupBackend.Group g) throws Exception {
        Activity linking = Robolectric.buildActivity(Activity.class).setup().get();
        UriRouter.openUri(linking, Uri.parse("tt://tgroupinfo/" + g.account() + "/0"));
        InterestGroupInfoActivity info = started(InterestGroupInfoActivity.class);
        InterestGroupInfoFragment fragment = Screens.find(info, InterestGroupInfoFragment.class);
        backend.await(() -> g.name.equals(Screens.text(fragment, R.id.text_view_group_name)));
        return fragment;
    }

    /** The group info's member list, once it shows the group's members. */
    private InterestGroupInfoMemberListFragment openMembers(InterestGroupBackend.Group g) throws Exception {
        // the screen takes the role that opens the list when it opens: the account's groups are in first
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        backend.await(() -> service.isMyGroupMember(g.account()));
        InterestGroupInfoFragment info = openInfo(g);
        // the info screen has fetched the members the list shows
        backend.await(() -> service.getInterestGroupMemberInfoList(g.account()).size() == g.members.size()
                && info.getView().findViewById(R.id.image_view_member_arrow).hasOnClickListeners());
        assertTrue(info.getView().findViewById(R.id.image_view_member_arrow).performClick());
        Screens.idle(500);
        InterestGroupInfoMemberListFragment members = Screens.find(info.getActivity(), InterestGroupInfoMemberListFragment.class);
        backend.await(() -> members.memberAdapter.getCount() == g.members.size());
        return members;
    }

    /** Taps the row of the contact picker that holds the account. */
    private static void pick(SelectContactFragment picker, String account) {
        ListView list = picker.listView;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Contact && account.equals(((Contact) item).getAccount())) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row for " + account);
    }

    /**
     * The owner's group info opens the member list: the owner under "管理员", Bob and Carol
     * under "成员"; "Car" leaves Carol, a name no member has leaves the empty row. "添加成员" opens
     * the friends to pick from, Bob (already in) checked and fixed; Dave and Erin are picked, the
     * backend adds them and the group's chat opens.
     */
    @Test
    public void listsSearchesAndAddsMembers() throws Exception {
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        backend.server().addAccount("tt10004", "13800000004", "pw4", "Dave");
        backend.server().addAccount("tt10005", "13800000005", "pw5", "Erin");
        for (String friend : new String[]{"tt10002", "tt10004", "tt10005"}) {
            backend.server().contacts().makeFriends(BackendRule.ACCOUNT, friend);
        }
        InterestGroupBackend.Group g = groups.createGroup(me, "周末开黑", kings, "广州市", "440100");
        groups.join(g, bob);
        groups.join(g, carol);
        logIn();
        ContactService contacts = ManagerProxy.getManager(ContactService.class);
        backend.await(() -> contacts.getContact("tt10005") != null);

        InterestGroupInfoMemberListFragment members = openMembers(g);
        ListView list = (ListView) members.getView().findViewById(R.id.list_view_group_member);
        Screens.idle(300);
        Screens.snapshot(members.getActivity(), new File("target/shots/interest-group-members.png"));
        assertEquals("管理员|Alice\n成员|Bob|管理\nCarol|管理\n群成员(3)\n", rows(list));

        members.searchEditText.setText("Car");
        backend.await(() -> members.memberAdapter.getCount() == 1 && members.memberAdapter.getMember(0).getUid() == carol.uid);
        Screens.idle(300);
        assertEquals("Carol|管理\n群成员(1)\n", rows(list));
        // no member has the name: one empty row, no count
        members.searchEditText.setText("Zed");
        backend.await(() -> members.memberAdapter.getCount() == 1 && members.memberAdapter.getMember(0).getUid() == 0);
        Screens.idle(300);
        assertEquals("\n\n", rows(list));
        assertTrue(members.clearButton.performClick());
        backend.await(() -> members.memberAdapter.getCount() == 3);

        tap(members.getActivity(), "添加成员");
        AdditionInterestGroupMemberActivity add = started(AdditionInterestGroupMemberActivity.class);
        AdditionInterestGroupMemberFragment picker = add.memberFragment;
        backend.await(() -> picker.listView.getCount() >= 3);
        // Bob is in the group already: his row stays checked and a tap picks nobody
        pick(picker, "tt10002");
        assertTrue(picker.selectedAccounts.isEmpty());
        pick(picker, "tt10004");
        pick(picker, "tt10005");
        Screens.idle(300);
        Screens.snapshot(add, new File("target/shots/add.png"));
        // "确定" compares the group's count with its limit; until the client's copy has them, 0/0 reads as full
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        backend.await(() -> service.getInterestGroupInfo(g.account()).getGroupMemCountLimit() > 0);
        tap(add, "确定");
        backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(g.account(), chat.getStringExtra("account"));
        assertTrue(add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, g.members.size());
        assertTrue(g.members.containsKey(backend.server().getState().findAccount("tt10004").uid));
        assertTrue(g.members.containsKey(backend.server().getState().findAccount("tt10005").uid));
    }

    /** Long-presses the text of the chat's message at the position; the menu it opens. */
    private static TTListDialog menuOf(ChattingActivity chat, int position) {
        View row = chat.messageAdapter.getView(position, null, chat.messageList);
        assertTrue(row.findViewById(R.id.text_description).performLongClick());
        Screens.idle(300);
        return Screens.fragment(chat.getSupportFragmentManager(), TTListDialog.class);
    }

    /** The menu's items, and a tap on the one labelled. */
    private static List<String> choose(TTListDialog menu, String label) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            items.add((String) menu.getAdapter().getItem(i));
        }
        int item = items.indexOf(label);
        assertTrue(items + " lacks " + label, item >= 0);
        ListView list = (ListView) menu.getView().findViewById(R.id.ttdialog_list);
        assertTrue(list.performItemClick(list.getAdapter().getView(item, null, list), item, item));
        Screens.idle(300);
        return items;
    }

    /** Taps the confirm (ok) or cancel button of the chat's confirm dialog. */
    private static void confirm(ChattingActivity chat, boolean ok) {
        AlertDialogFgm dialog = Screens.fragment(chat.getSupportFragmentManager(), AlertDialogFgm.class);
        assertNotNull(dialog);
        assertTrue(dialog.getView().findViewById(ok ? R.id.dialog_btn_ok : R.id.dialog_btn_cancel).performClick());
        Screens.idle(300);
    }

    /**
     * A message's menu in an interest group (the only group kind whose chat offers removing a member; guild
     * groups reach no client here): the owner long-presses Bob's message; muting him, once
     * cancelled, then confirmed, mutes him on the backend, which then refuses what he says; the
     * menu then offers unmuting, which the backend does; removing him takes him out of the group.
     */
    @Test
    public void ownerMutesAndRemovesAMemberFromTheChat() throws Exception {
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        InterestGroupBackend.Group g = groups.createGroup(me, "周末开黑", kings, "广州市", "440100");
        groups.join(g, bob);
        groups.join(g, carol);
        logIn();
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        backend.await(() -> service.isMyGroupMember(g.account()));
        assertNotNull(groups.say(g, bob, "今晚开黑吗"));
        assertNotNull(groups.say(g, carol, "八点上线"));
        ChatListApi chats = ManagerProxy.getManager(ChatListApi.class);
        backend.await(() -> chats.getUnreadCount(g.account()) == 2);

        // the member's way into the chat: the group info's chat button
        InterestGroupInfoFragment info = openInfo(g);
        assertTrue(info.getView().findViewById(R.id.v_bottom).performClick());
        ChattingActivity chat = started(ChattingActivity.class);
        backend.await(() -> chat.messageAdapter.getCount() == 2);
        assertEquals("今晚开黑吗", chat.messageAdapter.getMessage(0).content);
        assertEquals(bob.uid, chat.messageAdapter.getMessage(0).extraInt2);

        String mute = chat.getString(R.string.chat_mute);
        String unmute = chat.getString(R.string.unmute);
        String remove = chat.getString(R.string.chat_menu_remove_from_group);
        // mute, cancelled: nothing is sent
        assertEquals("[" + chat.getString(R.string.copy) + ", " + chat.getString(R.string.forward) + ", "
                + chat.getString(R.string.delete) + ", " + mute + ", " + remove + "]", choose(menuOf(chat, 0), mute).toString());
        confirm(chat, false);
        Screens.idle(500);
        assertTrue(g.muted.isEmpty());
        choose(menuOf(chat, 0), mute);
        Screens.snapshot(Screens.fragment(chat.getSupportFragmentManager(), AlertDialogFgm.class),
                new File("target/shots/mute.png"));
        confirm(chat, true);
        backend.await(() -> ManagerProxy.getManager(GuildGroupService.class).getGuildGroupMuteSet(g.id).contains((long) bob.uid));
        assertEquals(Collections.singleton(bob.uid), g.muted);
        // a muted member says nothing
        assertNull(groups.say(g, bob, "为什么禁言我"));
        Screens.idle(500);
        assertEquals(2, chat.messageAdapter.getCount());

        assertTrue(choose(menuOf(chat, 0), unmute).contains(unmute));
        confirm(chat, true);
        backend.await(() -> g.muted.isEmpty());
        backend.await(() -> !ManagerProxy.getManager(GuildGroupService.class).getGuildGroupMuteSet(g.id).contains((long) bob.uid));

        // Carol's message: removing her takes her out of the group
        choose(menuOf(chat, 1), remove);
        confirm(chat, true);
        backend.await(() -> !g.members.containsKey(carol.uid));
        assertEquals(2, g.members.size());
        assertTrue(g.members.containsKey(bob.uid));
    }

    /**
     * The owner's actions on a row of the member list: the row's "管理" offers the actions, each
     * confirmed in a dialog, and the list is fetched again.
     */
    private static List<String> act(InterestGroupInfoMemberListFragment members, int row, String action, boolean ok) {
        ListView list = (ListView) members.getView().findViewById(R.id.list_view_group_member);
        assertTrue(list.getChildAt(row).findViewById(R.id.group_item_member_option_new).performClick());
        Screens.idle(300);
        android.widget.ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        List<String> actions = new ArrayList<String>();
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            actions.add(String.valueOf(popup.getListView().getAdapter().getItem(i)));
        }
        assertTrue(actions + " lacks " + action, popup.performItemClick(actions.indexOf(action)));
        Screens.idle(300);
        TTAlertStyleDialogFragment confirm = Screens.fragment(members.getFragmentManager(), TTAlertStyleDialogFragment.class);
        tap(confirm.getView(), ok ? "确定" : "取消");
        return actions;
    }

    private static void tap(View root, String text) {
        TextView v = Screens.withText(root, text);
        assertNotNull(text, v);
        assertTrue(text, v.performClick());
        Screens.idle(500);
    }

    /**
     * The member list for the owner: "管理" on Bob's row makes him an admin (he moves under
     * "管理员"); muting Carol, once cancelled, then confirmed, mutes her on the backend and her
     * row shows the mute sign.
     */
    @Test
    public void ownerMakesAdminsAndMutesFromTheMemberList() throws Exception {
        BackendState.Account me = backend.server().getState().findAccount(BackendRule.PHONE);
        BackendState.Account bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        InterestGroupBackend.Group g = groups.createGroup(me, "周末开黑", kings, "广州市", "440100");
        groups.join(g, bob);
        groups.join(g, carol);
        logIn();
        InterestGroupInfoMemberListFragment members = openMembers(g);
        ListView list = (ListView) members.getView().findViewById(R.id.list_view_group_member);
        Screens.idle(300);

        assertEquals("[设为管理员, 禁言, 移出群]", act(members, 1, "设为管理员", true).toString());
        backend.await(() -> g.members.get(bob.uid) == InterestGroupBackend.ROLE_ADMIN
                && members.memberAdapter.getMember(1).getRole() == InterestGroupBackend.ROLE_ADMIN);
        Screens.idle(300);
        assertEquals("管理员|Alice\nBob|管理\n成员|Carol|管理\n群成员(3)\n", rows(list));

        // cancelled: Carol may still speak
        act(members, 2, "禁言", false);
        assertTrue(g.muted.isEmpty());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.group_title_icon_member_new).getVisibility());
        act(members, 2, "禁言", true);
        backend.await(() -> g.muted.contains(carol.uid) && members.memberAdapter.getMember(2).isMuted());
        Screens.idle(300);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.group_title_icon_member_new).getVisibility());
        Screens.snapshot(members.getActivity(), new File("target/shots/members-managed.png"));
    }
}
