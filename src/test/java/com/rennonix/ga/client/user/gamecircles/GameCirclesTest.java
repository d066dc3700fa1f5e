package com.rennonix.ga.client.user.gamecircles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;
import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.client.gamecircles.SeekGuildActivity;
import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;
import com.rennonix.ga.client.gamecircles.detail.GameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.widget.CircleDetailSwipeRefreshLayout;
import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;
import com.rennonix.ga.client.gamecircles.detail.hot.HotTopicFragment;
import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;
import com.rennonix.ga.client.gamecircles.widget.RecruitTopicOperationDialogFragment;
import com.rennonix.ga.client.gamecircles.notice.GameCircleMessageActivity;
import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.client.gamecircles.topic.GameCircleDetailActivity;
import com.rennonix.ga.client.gamecircles.topic.GameCircleHotInfoFlowActivity;
import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;
import com.rennonix.ga.client.gamecircles.topic.GameCircleUserFlowActivity;
import com.rennonix.ga.client.gamecircles.topic.GameCircleUserInfoFlowFragment;
import com.rennonix.ga.client.common.browser.FullScreenVideoPlayActivity;
import com.rennonix.ga.client.common.browser.TTWebJSBridge;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.picture.ImageDetailActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.share.ShareFragment;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import standin.backend.BackendState;
import standin.backend.CircleBackend;
import standin.backend.GameBackend;
import standin.backend.HomeShortcutBackend;
import standin.backend.RecruitBackend;
import standin.backend.ReportBackend;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.model.gamecircle.CircleCommentImageInfo;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import unnamed.CircleCommentAdapter;
import unnamed.CircleService;
import unnamed.GameCircleDetailPagerAdapter;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.SelectableCircleAdapter;
import unnamed.SimpleCache;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The game circles of the stand-in backend, from home's game tab on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameCirclesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private CircleBackend circles;
    private BackendState.Account alice;
    private BackendState.Account bob;
    private CircleBackend.Circle kings;
    private CircleBackend.Circle onmyoji;
    private CircleBackend.Circle balls;
    private CircleBackend.Circle wild;

    /** Four games with a circle each; Alice follows two of them, Bob all four. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // a new process: the in-memory cache of circles and topics that an earlier test's process
        // filled (Robolectric keeps it between the tests of one JVM) is empty
        SimpleCache.clear();
        BackendState state = backend.server().getState();
        GameBackend games = state.games;
        circles = state.circles;
        kings = circles.addCircle(games.addGame("王者荣耀", "com.example.kings", GameBackend.MASTERPIECE, 500, 90));
        onmyoji = circles.addCircle(games.addGame("阴阳师", "com.example.onmyoji", GameBackend.MASTERPIECE, 300, 40));
        balls = circles.addCircle(games.addGame("球球大作战", "com.example.balls", GameBackend.NEW, 120, 70));
        wild = circles.addCircle(games.addGame("荒野王者", "com.example.wild", GameBackend.NEW, 80, 60));
        alice = state.findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("bob", "13800000002", "secret2", "Bob");
        for (CircleBackend.Circle c : new CircleBackend.Circle[]{kings, onmyoji, balls, wild}) {
            circles.follow(bob, c);
        }
        circles.follow(alice, kings);
        circles.follow(alice, onmyoji);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** The circle names of the list, top down. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.circle_name)).getText().toString());
        }
        return names;
    }

    private List<String> circleNames(List<Integer> ids) {
        List<String> names = new ArrayList<String>();
        for (int id : ids) {
            names.add(id == kings.id ? kings.name : id == onmyoji.id ? onmyoji.name : id == balls.id ? balls.name : wild.name);
        }
        return names;
    }

    /** Every text shown under the view, depth first. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view under root that takes the clicks. */
    private static View clickable(View root) {
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the circle of my circle list's row, as a tap does. */
    private GameCircleDetailActivity openCircle(GameCircleListActivity activity, int row) throws Exception {
        ListView list = (ListView) Screens.find(activity, GameCircleListFragment.class).getView().findViewById(R.id.circle_list);
        backend.await(() -> list.getChildCount() > row);
        assertTrue(list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row)));
        GameCircleDetailActivity detail = Screens.show(GameCircleDetailActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return detail;
    }

    /** Shows the circle's tab and returns its page. */
    private static Fragment page(GameCircleDetailFragment fragment, int index) {
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.p_viewpager);
        pager.setCurrentItem(index);
        Screens.idle(300);
        return ((GameCircleDetailPagerAdapter) pager.getAdapter()).getFragment(index);
    }

    /** The texts of a topic list's rows, scrolled through top down. */
    private static List<String> topics(Fragment page) {
        GameCircleTopicListFragment list = (GameCircleTopicListFragment) page;
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            list.layoutManager.scrollToPositionWithOffset(i, 0);
            Screens.idle(50);
            texts.addAll(texts(list.layoutManager.findViewByPosition(i)));
        }
        return texts;
    }

    private static View save(ActSortMyGameCirlce sort) {
        return Screens.withText(sort.getWindow().getDecorView(), sort.getString(R.string.drag_sort_circles_save));
    }

    /**
     * Waits until the client holds the four circles of the circle sync (type 7), which the login's
     * sync check asks for. The circle screens read them (a circle's game, whether she follows it,
     * the new circles), and a circle list answer marks in them only what it finds there: taken
     * before the sync, as under a slow backend, it leaves them unfollowed or the new list empty.
     */
    private void awaitSyncedCircles() throws Exception {
        backend.await(() -> Arrays.asList(kings, onmyoji, balls, wild).stream()
                .allMatch(c -> ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(c.id) != null));
    }

    /** Logs in and, once the circles are synced, opens "my circles" from the game tab's circle entrance. */
    private GameCircleListActivity openMyCircles() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        awaitSyncedCircles();
        assertTrue(home.findViewById(R.id.tab_guild).performClick());
        Screens.idle(500);
        HomeGameTabFragment tab = Screens.find(home, HomeGameTabFragment.class);
        assertTrue(tab.gameCircleArea.getView().findViewById(R.id.v_game_circle_entrance).performClick());
        GameCircleListActivity list = Screens.show(GameCircleListActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return list;
    }

    /**
     * My circles with the red point of two unread circle messages (Bob commented on and liked
     * Alice's topic); the recommend dialog offers the two circles she does not follow, confirming
     * with none checked (mistake) joins nothing, confirming with 球球大作战 checked joins it; the
     * sort screen moves it to the top, saving without a change (mistake) sends nothing.
     */
    @Test
    public void myCirclesRecommendJoinAndSort() throws Exception {
        CircleBackend.Topic topic = circles.post(alice, kings, "开黑", "今晚谁来");
        circles.comment(bob, topic, "我来");
        circles.like(bob, topic);
        // a new account: sign-up asks for the recommendations once
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("lastuserlogin", Context.MODE_PRIVATE).edit()
                .putBoolean("should_recommend_" + alice.uid, true).commit();
        GameCircleListActivity activity = openMyCircles();
        GameCircleListFragment fragment = Screens.find(activity, GameCircleListFragment.class);
        ListView list = (ListView) fragment.getView().findViewById(R.id.circle_list);
        backend.await(() -> activity.recommendDialog != null && activity.recommendDialog.getView() != null);
        // the two messages come with the circle sync (type 7), which the login's sync check asks for
        // and which may be answered after the lists and the recommendations: the red point shows
        // the count once the client has taken them
        backend.await(() -> ManagerProxy.getManager(CircleService.class).getUnreadMessageCount() == 2);
        Screens.idle(300);
        assertEquals(Arrays.asList("王者荣耀", "阴阳师"), names(list));
        assertEquals("2", ((TextView) fragment.getView().findViewById(R.id.red_dot_app)).getText().toString());

        DialogRecommend dialog = activity.recommendDialog;
        GridView grid = (GridView) dialog.getView().findViewById(R.id.grid_view);
        assertEquals(2, grid.getChildCount());
        List<String> offered = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            offered.add(((TextView) grid.getChildAt(i).findViewById(R.id.game_name)).getText().toString());
            ((CheckBox) grid.getChildAt(i).findViewById(R.id.checkbox)).setChecked(false);
        }
        assertEquals(Arrays.asList("球球大作战", "荒野王者"), offered);
        Screens.idle(300);
        Screens.snapshot(dialog, new File("target/shots/DialogRecommend.png"));
        dialog.getView().findViewById(R.id.confirm).performClick();
        Screens.idle(500);
        assertTrue(dialog.isAdded());
        assertEquals(Arrays.asList(kings.id, onmyoji.id), circles.circlesOf(alice));

        grid.getChildAt(offered.indexOf("球球大作战")).findViewById(R.id.layout_clicker).performClick();
        dialog.getView().findViewById(R.id.confirm).performClick();
        backend.await(() -> !dialog.isAdded());
        Screens.idle(500);
        assertEquals(Arrays.asList(kings.id, onmyoji.id, balls.id), circles.circlesOf(alice));
        assertEquals(Arrays.asList("王者荣耀", "阴阳师", "球球大作战"), names(list));
        Screens.snapshot(activity, new File("target/shots/GameCircleList.png"));

        // the sort icon: unchanged, saving closes the screen at once
        activity.sortIcon.performClick();
        ActSortMyGameCirlce sort = Screens.show(ActSortMyGameCirlce.class, Screens.nextStarted(), opened);
        Screens.idle(300);
        save(sort).performClick();
        assertTrue(sort.isFinishing());
        activity.sortIcon.performClick();
        ActSortMyGameCirlce sort2 = Screens.show(ActSortMyGameCirlce.class, Screens.nextStarted(), opened);
        Screens.idle(300);
        sort2.sortFragment.adapter.moveCircle(2, 0);
        Screens.idle(300);
        Screens.snapshot(sort2, new File("target/shots/SortMyCircles.png"));
        save(sort2).performClick();
        backend.await(() -> sort2.isFinishing());
        assertEquals(circleNames(Arrays.asList(balls.id, kings.id, onmyoji.id)), circleNames(circles.circlesOf(alice)));
        // back on my circles
        Screens.close(opened.subList(0, 2));
        opened.subList(0, 2).clear();
        opened.get(0).pause().resume();
        Screens.idle(300);
        assertEquals(Arrays.asList("球球大作战", "王者荣耀", "阴阳师"), names(list));
    }

    /** Recommended circles whose cells were not shown yet are joined as checked, as offered. */
    @Test
    public void recommendJoinsCirclesNotShownYet() {
        CircleDynamicDataInfo first = new CircleDynamicDataInfo();
        CircleDynamicDataInfo second = new CircleDynamicDataInfo();
        first.circleId = 7;
        second.circleId = 3;
        SelectableCircleAdapter adapter = new SelectableCircleAdapter(null, Arrays.asList(first, second), null);
        assertEquals(Arrays.asList(3, 7), adapter.getCheckedCircleIds());
    }

    /**
     * Alice opens 王者荣耀 from her circles: the header names it with its 2 followers, the tabs
     * are 动态, 招募, 热门, 兴趣群; the dynamic tab lists both topics and, as she follows, the
     * publish banner; the hot tab the highlighted one. "继续关注" in the unfollow dialog (mistake)
     * keeps her in; unfollowing (145) drops the circle on the backend and the banner; following
     * again (144) brings both back; the refresh icon brings Bob's new topic in.
     */
    @Test
    public void openACircleFollowAndRefresh() throws Exception {
        CircleBackend.Topic hero = circles.post(bob, kings, "新英雄", "周末上线");
        circles.post(alice, kings, "开黑", "今晚谁来");
        circles.highlight(hero);
        GameCircleDetailActivity detail = openCircle(openMyCircles(), 0);
        GameCircleDetailFragment fragment = Screens.find(detail, GameCircleDetailFragment.class);
        View root = fragment.getView();
        backend.await(() -> texts(root).contains("王者荣耀") && texts(root).contains("开黑"));
        Screens.idle(500);
        assertEquals(kings.name, ((TextView) root.findViewById(R.id.tv_circle_name)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.tv_game_desc)).getText().toString().contains("2"));
        TabLayout tabs = (TabLayout) root.findViewById(R.id.menu_container);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList(detail.getString(R.string.game_circle_tab_dynamic), detail.getString(R.string.game_circle_tab_recruit),
                detail.getString(R.string.game_circle_tab_hot), detail.getString(R.string.game_circle_tab_interest_group)), titles);
        List<String> dynamic = topics(page(fragment, 0));
        assertTrue(dynamic.toString(), dynamic.contains("开黑") && dynamic.contains("新英雄"));
        View banner = root.findViewById(R.id.ll_banner_bottom);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(detail.getString(R.string.game_circle_dynamic_publish_banner),
                ((TextView) root.findViewById(R.id.tv_banner_text)).getText().toString());
        Screens.snapshot(detail, new File("target/shots/GameCircleDetail.png"));
        backend.await(() -> topics(page(fragment, 2)).contains("新英雄"));
        assertFalse(topics(page(fragment, 2)).contains("开黑"));
        page(fragment, 0);

        View decor = detail.getWindow().getDecorView();
        Screens.withText(decor, detail.getString(R.string.game_circle_followed)).performClick();
        Screens.idle(300);
        fragment.followDialog.getView().findViewById(R.id.dialog_confirm).performClick();
        Screens.idle(500);
        assertEquals(Arrays.asList(kings.id, onmyoji.id), circles.circlesOf(alice));
        Screens.withText(decor, detail.getString(R.string.game_circle_followed)).performClick();
        Screens.idle(300);
        fragment.followDialog.getView().findViewById(R.id.dialog_cancel).performClick();
        backend.await(() -> Screens.withText(decor, detail.getString(R.string.game_circle_follow_action)) != null);
        assertEquals(Arrays.asList(onmyoji.id), circles.circlesOf(alice));
        assertEquals(View.GONE, banner.getVisibility());
        Screens.withText(decor, detail.getString(R.string.game_circle_follow_action)).performClick();
        backend.await(() -> Screens.withText(decor, detail.getString(R.string.game_circle_followed)) != null);
        assertEquals(Arrays.asList(onmyoji.id, kings.id), circles.circlesOf(alice));
        assertEquals(View.VISIBLE, banner.getVisibility());

        circles.post(bob, kings, "版本更新", "新地图");
        detail.getTitleBar().findArea("RIGHT_ACTION_REFRESH").performClick();
        backend.await(() -> topics(page(fragment, 0)).contains("版本更新"));
    }

    /** A circle screen's pull-to-refresh over a shown list at its top lets the pull refresh. */
    @Test
    public void pullOverAListAtItsTopRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleDetailSwipeRefreshLayout layout = new CircleDetailSwipeRefreshLayout(activity);
        ListView list = new ListView(activity);
        list.setId(R.id.circle_list);
        layout.addView(list);
        activity.setContentView(layout);
        layout.setSwipeableChildren(R.id.circle_list);
        assertFalse(layout.canChildScrollUp());
    }

    /** A small picture file of one colour, as a phone's gallery holds; its file URI. */
    private static String picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** A comment's one picture opens the viewer on the full picture, with its thumbnail beside it. */
    @Test
    public void commentPictureOpensWithItsThumbnail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleCommentImageInfo image = new CircleCommentImageInfo();
        image.thumbUrl = picture("small.png", Color.rgb(80, 200, 80));
        image.imageUrl = picture("large.png", Color.rgb(80, 200, 80));
        CircleTopicCommentInfo comment = new CircleTopicCommentInfo(kings.id, 1, "看图");
        comment.creator.account = bob.account;
        comment.imageList.add(image);
        CircleCommentAdapter adapter = new CircleCommentAdapter(activity, null, null);
        adapter.appendComments(Arrays.asList(comment));
        adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.single_image).performClick();
        adapter.unregisterEvents();
        Intent viewer = Screens.nextStarted();
        assertEquals(Arrays.asList(image.imageUrl), viewer.getStringArrayListExtra("original_url_list"));
        assertEquals(Arrays.asList(image.thumbUrl), viewer.getStringArrayListExtra("thumb_url_list"));
    }

    /** Scrolls the topic list to the row that shows the text and taps it. */
    private static void tapTopic(Fragment page, String text) {
        assertTrue(topicRow(page, text).performClick());
    }

    /** Scrolls the topic list to the row that shows the text; the row. */
    private static View topicRow(Fragment page, String text) {
        GameCircleTopicListFragment list = (GameCircleTopicListFragment) page;
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            list.layoutManager.scrollToPositionWithOffset(i, 0);
            Screens.idle(50);
            View row = list.layoutManager.findViewByPosition(i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no topic " + text);
    }

    /** Opens the topic of the circle's dynamic tab. */
    private FgmGameCircleItemDetail openTopic(GameCircleDetailActivity circle, String title) throws Exception {
        GameCircleDetailFragment fragment = Screens.find(circle, GameCircleDetailFragment.class);
        backend.await(() -> topics(page(fragment, 0)).contains(title));
        tapTopic(page(fragment, 0), title);
        GameCircleItemDetail detail = Screens.show(GameCircleItemDetail.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return Screens.find(detail, FgmGameCircleItemDetail.class);
    }

    /** The comments the topic's list holds, top down. */
    private static List<String> comments(FgmGameCircleItemDetail item) {
        List<String> comments = new ArrayList<String>();
        for (int i = 0; i < item.commentAdapter.getCount(); i++) {
            comments.add(item.commentAdapter.getComment(i).content);
        }
        return comments;
    }

    /** Taps the entry of the topic's "more" menu. */
    private static void menu(FgmGameCircleItemDetail item, String entry) {
        item.getView().findViewById(R.id.btn_game_circle_item_more).performClick();
        Screens.idle(300);
        CircleOperationDialogFragment menu = Screens.fragment(item.getChildFragmentManager(), CircleOperationDialogFragment.class);
        ListView entries = (ListView) menu.getView().findViewById(R.id.ios_dialog_listview);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (texts(entries.getChildAt(i)).contains(entry)) {
                assertTrue(entries.performItemClick(entries.getChildAt(i), i, i));
                Screens.idle(300);
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + texts(entries));
    }

    /**
     * Alice reads Bob's topic with two pictures and his comment 沙发; a blank comment (mistake)
     * is not sent, 我也来 is (307) and listed; her like (151) names her among the likers; Bob gets
     * both as circle messages; a picture opens the picture viewer; sharing hands the topic to
     * QZone; reporting it for an ad (162) is kept, a second report (mistake) refused; her own
     * topic's menu deletes it (153) and its circle's list drops it.
     */
    @Test
    public void readATopicAndActOnIt() throws Exception {
        CircleBackend.Topic hero = circles.post(bob, kings, "新英雄", "周末上线",
                picture("hero1.png", Color.rgb(200, 80, 80)), picture("hero2.png", Color.rgb(80, 80, 200)));
        circles.comment(bob, hero, "沙发");
        circles.post(alice, kings, "开黑", "今晚谁来");
        GameCircleDetailActivity circle = openCircle(openMyCircles(), 0);
        FgmGameCircleItemDetail item = openTopic(circle, "新英雄");
        backend.await(() -> comments(item).equals(Arrays.asList("沙发")));
        assertTrue(texts(item.getView()).contains("周末上线"));
        ViewGroup grid = item.topicView.imageGrid;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getChildCount());
        Screens.snapshot(item.getActivity(), new File("target/shots/GameCircleItemDetail.png"));
        clickable(grid.getChildAt(1)).performClick();
        Intent viewer = Screens.nextStarted();
        assertEquals(ImageDetailActivity.class.getName(), viewer.getComponent().getClassName());

        item.getView().findViewById(R.id.btn_game_circle_item_comment).performClick();
        Screens.idle(300);
        EditText input = item.commentInput.getInputEdit();
        input.setText("   ");
        item.getView().findViewById(R.id.gh_send_btn).performClick();
        Screens.idle(500);
        assertEquals(1, hero.comments.size());
        input.setText("我也来");
        item.getView().findViewById(R.id.gh_send_btn).performClick();
        backend.await(() -> comments(item).equals(Arrays.asList("沙发", "我也来")));
        assertEquals("我也来", hero.comments.get(1).content);

        item.getView().findViewById(R.id.game_circle_like_cb).performClick();
        backend.await(() -> hero.likers.contains(alice.uid) && texts(item.topicView.getRootView()).toString().contains("Alice"));
        List<Integer> types = new ArrayList<Integer>();
        for (CircleBackend.Message m : circles.messagesOf(bob)) {
            types.add(m.type);
        }
        assertEquals(Arrays.asList(1, 2), types);

        item.getView().findViewById(R.id.btn_game_circle_item_share).performClick();
        Screens.idle(500);
        ShareFragment sheet = Screens.find(item.getActivity(), ShareFragment.class);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Screens.pickShare(sheet, QZone.NAME);
        assertEquals("新英雄", qzone.getLastShared().getText());

        for (int attempt = 0; attempt < 2; attempt++) {
            ShadowToast.reset();
            menu(item, item.getString(R.string.report_str));
            TTListDialog reasons = Screens.find(item.getActivity(), TTListDialog.class);
            ListView list = (ListView) reasons.getView().findViewById(R.id.ttdialog_list);
            assertTrue(list.performItemClick(list.getChildAt(3), 3, 3));
            backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
            Screens.idle(300);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("-1520"));
        assertEquals(1, backend.server().getState().reports.reports().size());
        ReportBackend.Report report = backend.server().getState().reports.reports().get(0);
        assertEquals(2, report.bizType);
        assertEquals(3, report.reason);
        assertTrue(report.content, report.content.contains("\"topic_id\":\"" + hero.id + "\""));

        item.getActivity().onBackPressed();
        Screens.removeFinished(opened);
        FgmGameCircleItemDetail mine = openTopic(circle, "开黑");
        menu(mine, mine.getString(R.string.delete));
        backend.await(() -> mine.getActivity().isFinishing());
        assertEquals(1, circles.topicsOf(kings).size());
        ActivityController<?> shown = opened.remove(0);
        ShadowActivity.IntentForResult sent = shadowOf(circle).getNextStartedActivityForResult();
        shadowOf(circle).receiveResult(sent.intent, shadowOf(mine.getActivity()).getResultCode(), shadowOf(mine.getActivity()).getResultIntent());
        shown.pause().stop().destroy();
        Screens.idle(300);
        assertFalse(topics(page(Screens.find(circle, GameCircleDetailFragment.class), 0)).contains("开黑"));
    }

    /**
     * The video: the circle keeper's topic 新英雄视频 is a web page on the backend with a
     * video. Alice opens it from the circle: its page loads in the topic, and the page's play
     * button, calling the app's script bridge with the video's address, opens the full-screen
     * player on the video the backend serves; a call before the video has an address (mistake)
     * opens nothing.
     */
    @Test
    public void playAnOfficialTopicsVideo() throws Exception {
        BackendState state = backend.server().getState();
        byte[] video = "video frames of the new hero".getBytes("UTF-8");
        String videoUrl = state.web.publishFile("hero.mp4", video);
        String pageUrl = state.web.publishFile("hero.html", ("<html><body><video src=\"" + videoUrl
                + "\"></video><button onclick=\"Android.showToast(document.querySelector('video').src)\">"
                + "play</button></body></html>").getBytes("UTF-8"));
        circles.post(bob, kings, "新英雄视频", pageUrl).type = CircleBackend.TOPIC_OFFICIAL;
        GameCircleDetailActivity circle = openCircle(openMyCircles(), 0);
        FgmGameCircleItemDetail item = openTopic(circle, "新英雄视频");
        WebView web = item.topicView.webView;
        backend.await(() -> pageUrl.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.VISIBLE, web.getVisibility());
        Screens.snapshot(item.getActivity(), new File("target/shots/OfficialTopic.png"));

        // the page as the web view gets it, and its button's call
        String page;
        try (InputStream in = new URL(pageUrl).openStream()) {
            page = new String(in.readAllBytes(), "UTF-8");
        }
        Matcher src = Pattern.compile("<video src=\"([^\"]+)\"").matcher(page);
        assertTrue(page, src.find());
        TTWebJSBridge bridge = (TTWebJSBridge) shadowOf(web).getJavascriptInterface("Android");
        bridge.showToast("");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        bridge.showToast(src.group(1));
        Intent play = Screens.nextStarted();
        assertEquals(FullScreenVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        FullScreenVideoPlayActivity player = Screens.show(FullScreenVideoPlayActivity.class, play, opened);
        VideoView view = (VideoView) player.findViewById(R.id.video_view);
        assertEquals(videoUrl, shadowOf(view).getVideoURIString());
        Screens.snapshot(player, new File("target/shots/VideoPlayer.png"));
        try (InputStream in = new URL(shadowOf(view).getVideoURIString()).openStream()) {
            assertTrue(Arrays.equals(video, in.readAllBytes()));
        }
    }

    /**
     * The circle's publish banner opens the publish screen; a title alone (mistake) leaves
     * send disabled; the content, a face from the face panel and three pictures chosen in the
     * gallery follow. One picture is gone from the phone before sending (mistake): the publish
     * fails with the picture error and nothing is sent. Without it the two pictures go to the
     * upload host and the topic is sent (305): the backend holds it with title, content, face and
     * the two pictures' keys, and the circle's dynamic tab lists it with both pictures, loaded
     * from the backend.
     */
    @Test
    public void publishATopic() throws Exception {
        GameCircleDetailActivity circle = openCircle(openMyCircles(), 0);
        GameCircleDetailFragment fragment = Screens.find(circle, GameCircleDetailFragment.class);
        View banner = fragment.getView().findViewById(R.id.ll_banner_bottom);
        backend.await(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(banner.performClick());
        ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
        ActivityController<GameCirclesMessagePublishActivity> controller =
                Robolectric.buildActivity(GameCirclesMessagePublishActivity.class, asked.intent).setup();
        opened.add(0, controller);
        GameCirclesMessagePublishActivity publish = controller.get();
        Screens.idle(300);
        View send = Screens.withText(publish.getWindow().getDecorView(), publish.getString(R.string.action_send));
        ((EditText) publish.findViewById(R.id.circle_publish_title_et)).setText("周末开黑");
        assertFalse(send.isEnabled());
        EditText content = (EditText) publish.findViewById(R.id.circle_publish_content_et);
        content.requestFocus();
        content.setText("今晚八点");
        content.setSelection(content.length());
        assertTrue(send.isEnabled());
        ((CheckBox) publish.findViewById(R.id.circle_switch_btn)).setChecked(true);
        Screens.idle(300);
        ViewGroup panels = (ViewGroup) publish.findViewById(R.id.circle_publish_face_panel);
        GridView faces = null;
        for (int i = 0; i < panels.getChildCount(); i++) {
            if (panels.getChildAt(i).getVisibility() == View.VISIBLE) {
                faces = Screens.first(panels.getChildAt(i), GridView.class);
            }
        }
        assertTrue(faces.getChildAt(0).performClick());
        String text = content.getText().toString();
        assertTrue(text, text.startsWith("今晚八点[face"));

        // the add slot: "my photos" in the gallery, which hands back three of its pictures
        Screens.useMediaStore();
        String red = Screens.addImage("DCIM/", "red.png", Color.RED);
        String blue = Screens.addImage("DCIM/", "blue.png", Color.BLUE);
        String gone = Screens.addImage("DCIM/", "gone.png", Color.GREEN);
        GridView grid = (GridView) publish.findViewById(R.id.circle_publish_selected_photo);
        assertTrue(grid.getChildAt(0).findViewById(R.id.game_circles_selected_image).performClick());
        Screens.idle(300);
        PictureChooseEnterDialogFragment choose = Screens.find(publish, PictureChooseEnterDialogFragment.class);
        assertTrue(PictureChooseEnterDialogFragment.getContentView(choose).findViewById(R.id.choose_my_photo).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PictureActivity.class.getSimpleName(), new ArrayList<String>(Arrays.asList(red, blue, gone))));
        Screens.idle(300);
        Screens.snapshot(publish, new File("target/shots/Publish.png"));
        assertEquals(4, grid.getChildCount());

        assertTrue(new File(gone).delete());
        assertTrue(send.performClick());
        backend.await(() -> Screens.fragment(publish.getSupportFragmentManager(), AlertDialogFragment.class) != null);
        AlertDialogFragment failed = Screens.find(publish, AlertDialogFragment.class);
        assertTrue(texts(failed.getDialog().getWindow().getDecorView()).contains(publish.getString(R.string.err_image_process_failed)));
        assertTrue(circles.topicsOf(kings).isEmpty());
        failed.getDialog().cancel();
        Screens.idle(300);
        assertTrue(grid.getChildAt(2).findViewById(R.id.game_circles_delete_image_button).performClick());
        Screens.idle(300);
        assertEquals(Arrays.asList(red, blue), publish.picturesAdapter.getImagePaths());

        assertTrue(send.performClick());
        backend.await(() -> publish.isFinishing());
        CircleBackend.Topic topic = circles.topicsOf(kings).get(0);
        assertEquals("周末开黑", topic.title);
        assertEquals(text, topic.content);
        assertEquals(alice.uid, topic.authorUid);
        assertEquals(2, topic.images.size());
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            byte[] uploaded = backend.server().getState().albums.file(topic.images.get(i));
            assertEquals(colors[i], centre(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length)));
        }
        shadowOf(circle).receiveResult(asked.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        controller.pause().stop().destroy();
        opened.remove(0);
        backend.await(() -> topics(page(fragment, 0)).contains("周末开黑"));

        // the topic's row shows the two pictures, as the backend serves them
        backend.await(() -> shownColors(topicRow(page(fragment, 0), "周末开黑")).equals(Arrays.asList(Color.RED, Color.BLUE)));
        Screens.snapshot(circle, new File("target/shots/PublishedTopic.png"));
    }

    /** The colour at a picture's centre, to the nearest pure colour (JPEG shifts them a little). */
    private static int centre(Bitmap picture) {
        int c = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        return Color.rgb(Color.red(c) > 128 ? 255 : 0, Color.green(c) > 128 ? 255 : 0, Color.blue(c) > 128 ? 255 : 0);
    }

    /** The centre colours of the pictures that the image grid under root shows, in order. */
    private static List<Integer> shownColors(View root) {
        List<Integer> colors = new ArrayList<Integer>();
        VolatileGapGrid grid = Screens.first(root, VolatileGapGrid.class);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            ImageView image = Screens.first(grid.getChildAt(i), ImageView.class);
            if (image != null && image.getDrawable() instanceof BitmapDrawable) {
                colors.add(centre(((BitmapDrawable) image.getDrawable()).getBitmap()));
            }
        }
        return colors;
    }

    /**
     * The Me tab's "my game circle" lists Alice's topics of both her circles, newest first, and
     * not Bob's; a row opens the topic.
     */
    @Test
    public void myTopics() throws Exception {
        circles.post(alice, kings, "开黑", "今晚谁来");
        circles.post(bob, kings, "新英雄", "周末上线");
        circles.post(alice, onmyoji, "抽卡", "十连出货");
        HomeActivity home = backend.logInToHome(opened);
        assertTrue(home.findViewById(R.id.tab_live).performClick());
        Screens.idle(500);
        assertTrue(Screens.find(home, MySelfFragment.class).getView().findViewById(R.id.item_game_circle).performClick());
        Intent flow = Screens.nextStarted();
        while (!GameCircleUserFlowActivity.class.getName().equals(flow.getComponent().getClassName())) {
            flow = Screens.nextStarted();
        }
        GameCircleUserFlowActivity activity = Screens.show(GameCircleUserFlowActivity.class, flow, opened);
        GameCircleUserInfoFlowFragment list = Screens.find(activity, GameCircleUserInfoFlowFragment.class);
        backend.await(() -> topics(list).contains("开黑"));
        List<String> shown = topics(list);
        assertTrue(shown.toString(), shown.indexOf("抽卡") >= 0 && shown.indexOf("抽卡") < shown.indexOf("开黑"));
        assertFalse(shown.contains("新英雄"));
        Screens.snapshot(activity, new File("target/shots/UserFlow.png"));
        tapTopic(list, "抽卡");
        Intent topic = Screens.nextStarted();
        assertEquals(GameCircleItemDetail.class.getName(), topic.getComponent().getClassName());
        assertEquals(onmyoji.id, topic.getIntExtra("circle_id", 0));
    }

    /**
     * The hot feed of 王者荣耀 lists its two highlighted topics, newest first, and not the plain
     * one; the feed of 阴阳师, which has none (mistake), shows its empty tip.
     */
    @Test
    public void hotFeed() throws Exception {
        circles.highlight(circles.post(bob, kings, "新英雄", "周末上线"));
        circles.post(bob, kings, "组队", "缺一人");
        circles.highlight(circles.post(alice, kings, "攻略", "打野路线"));
        backend.logInToHome(opened);
        Context app = RuntimeEnvironment.getApplication();
        GameCircleHotInfoFlowActivity hot = Screens.show(GameCircleHotInfoFlowActivity.class,
                new Intent(app, GameCircleHotInfoFlowActivity.class).putExtra("circle_id", kings.id), opened);
        HotTopicFragment list = Screens.find(hot, HotTopicFragment.class);
        backend.await(() -> topics(list).contains("新英雄") && topics(list).contains("攻略"));
        List<String> shown = topics(list);
        assertTrue(shown.toString(), shown.indexOf("攻略") >= 0 && shown.indexOf("攻略") < shown.indexOf("新英雄"));
        assertFalse(shown.contains("组队"));
        Screens.snapshot(hot, new File("target/shots/HotFeed.png"));

        GameCircleHotInfoFlowActivity none = Screens.show(GameCircleHotInfoFlowActivity.class,
                new Intent(app, GameCircleHotInfoFlowActivity.class).putExtra("circle_id", onmyoji.id), opened);
        HotTopicFragment empty = Screens.find(none, HotTopicFragment.class);
        String tip = none.getString(R.string.game_circle_hot_topic_empty);
        backend.await(() -> texts(empty.getView()).contains(tip));
        assertEquals(0, empty.adapter.getTopicCount());
    }

    /**
     * Bob comments on and likes Alice's topic; the game circle account's notification opens
     * the circle messages, whose messages tab holds both, newest first, with its red point; Bob's
     * like of a topic that isn't hers (mistake) brings her nothing; selecting the tab marks them
     * read (157) on the backend and clears her unread count.
     */
    @Test
    public void circleNotificationsMarkedRead() throws Exception {
        CircleBackend.Topic mine = circles.post(alice, kings, "开黑", "今晚谁来");
        circles.like(bob, circles.post(bob, kings, "新英雄", "周末上线"));
        circles.comment(bob, mine, "我来");
        circles.like(bob, mine);
        backend.logInToHome(opened);
        backend.await(() -> ManagerProxy.getManager(CircleService.class).getUnreadMessageCount() == 2);
        Context app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, BlankActivity.class).setAction("com.rennonix.ga.client.UI.CHATTING")
                .putExtra("account", "100@official");
        Screens.launch(tap);
        Intent open = Screens.nextStarted();
        while (!GameCircleMessageActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = Screens.nextStarted();
        }
        GameCircleMessageActivity messages = Screens.show(GameCircleMessageActivity.class, open, opened);
        Screens.idle(500);
        TabLayout tabs = (TabLayout) messages.findViewById(R.id.menu_container);
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.red_point).getVisibility());
        // the tab marks read up to the newest message its page lists, so it is picked once the page has loaded
        GameCircleTopicMessageFragment list = Screens.find(messages, GameCircleTopicMessageFragment.class);
        ListView rows = (ListView) list.getView().findViewById(R.id.list_view);
        backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        tabs.getTabAt(1).select();
        Screens.idle(500);
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains("我来") && shown.contains("Bob"));
        Screens.snapshot(messages, new File("target/shots/CircleMessages.png"));
        backend.await(() -> circles.messagesOf(alice).stream().allMatch(m -> m.read));
        assertEquals(2, circles.messagesOf(alice).size());
        assertEquals(0, ManagerProxy.getManager(CircleService.class).getUnreadMessageCount());
        assertEquals(View.GONE, tabs.getTabAt(1).getCustomView().findViewById(R.id.red_point).getVisibility());
    }

    /**
     * The new game circles 球球大作战 and 荒野王者 (Alice follows neither) and 王者荣耀 (she
     * follows it: its button is done and a tap (mistake) sends nothing) are listed; joining 荒野王者
     * (144) follows it on the backend and offers to go there, which opens its circle.
     */
    @Test
    public void newGameCircles() throws Exception {
        balls.isNew = true;
        wild.isNew = true;
        kings.isNew = true;
        backend.logInToHome(opened);
        awaitSyncedCircles();
        NewGameActivity activity = Screens.show(NewGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGameActivity.class), opened);
        backend.await(() -> activity.newGameAdapter.getCount() == 3);
        Screens.idle(300);
        ListView list = activity.listView.getRefreshableView();
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("球球大作战") && shown.contains("荒野王者") && shown.contains("王者荣耀"));
        Screens.snapshot(activity, new File("target/shots/NewGame.png"));
        row(list, "王者荣耀").findViewById(R.id.follow_icon).performClick();
        Screens.idle(300);
        assertEquals(Arrays.asList(kings.id, onmyoji.id), circles.circlesOf(alice));
        row(list, "荒野王者").findViewById(R.id.follow_icon).performClick();
        backend.await(() -> activity.goToCircleDialog != null && activity.goToCircleDialog.getView() != null);
        assertEquals(Arrays.asList(kings.id, onmyoji.id, wild.id), circles.circlesOf(alice));
        activity.goToCircleDialog.getView().findViewById(R.id.dialog_confirm).performClick();
        Intent circle = Screens.nextStarted();
        assertEquals(GameCircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(wild.id, circle.getIntExtra("circle_id", 0));
    }

    /** The row of the list that shows the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The button of a dialog the activity shows that reads the text. */
    private static View dialogButton(FragmentActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View found = Screens.withText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no dialog button " + text);
    }

    /** The recruit tab's row that shows the text. */
    private static View recruitRow(RecruitTopicFragment tab, String text) {
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            tab.layoutManager.scrollToPositionWithOffset(i, 0);
            Screens.idle(50);
            View row = tab.layoutManager.findViewByPosition(i);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no recruit " + text);
    }

    /**
     * 王者荣耀's recruit tab lists the posts of 星河 (Bob) and 月影 (Carol), newest first;
     * Alice, in no guild, can't support 星河's (mistake: nothing sent); she joins 星河 from its post
     * (48), then supports it (471): the backend counts her; reporting 月影's post for an ad (162)
     * is kept; the seek-guild grid names 王者荣耀 with its two posts and opens its recruit tab.
     */
    @Test
    public void guildRecruitPosts() throws Exception {
        BackendState state = backend.server().getState();
        BackendState.Account carol = backend.server().addAccount("carol", "13800000003", "secret3", "Carol");
        HomeShortcutBackend.Guild star = state.homeShortcuts.createGuild(bob, "星河", "一起开黑", kings.gameId);
        state.homeShortcuts.createGuild(carol, "月影", "", kings.gameId);
        RecruitBackend.Recruit starPost = state.recruits.post(bob, kings.gameId, "微信区", "星河招人，周末开黑");
        RecruitBackend.Recruit moonPost = state.recruits.post(carol, kings.gameId, "QQ区", "月影收萌新");
        GameCircleDetailActivity circle = openCircle(openMyCircles(), 0);
        RecruitTopicFragment tab = (RecruitTopicFragment) page(Screens.find(circle, GameCircleDetailFragment.class), 1);
        backend.await(() -> tab.recruitList.size() == 2);
        Screens.idle(300);
        assertEquals(Arrays.asList("月影收萌新", "星河招人，周末开黑"),
                Arrays.asList(tab.recruitList.get(0).mRecruitContent, tab.recruitList.get(1).mRecruitContent));
        Screens.snapshot(circle, new File("target/shots/RecruitTab.png"));

        ShadowToast.reset();
        recruitRow(tab, "星河招人，周末开黑").findViewById(R.id.recruit_supoort).performClick();
        Screens.idle(300);
        assertEquals(circle.getString(R.string.circle_recruit_no_guild), ShadowToast.getTextOfLatestToast());
        assertTrue(starPost.supporters.isEmpty());

        ShadowToast.reset();
        recruitRow(tab, "星河招人，周末开黑").findViewById(R.id.recruit_join).performClick();
        Screens.idle(300);
        dialogButton(circle, "马上加入").performClick();
        backend.await(() -> alice.guildId == star.id && ManagerProxy.getManager(GuildService.class).isInGuild());
        Screens.idle(500);
        // joined at once: the guild's chat opens, with no "waiting for review" toast
        assertNotEquals(circle.getString(R.string.guild_apply_join_need_verify), ShadowToast.getTextOfLatestToast());
        recruitRow(tab, "星河招人，周末开黑").findViewById(R.id.recruit_supoort).performClick();
        backend.await(() -> starPost.supporters.contains(alice.uid));

        ShadowToast.reset();
        recruitRow(tab, "月影收萌新").findViewById(R.id.guild_delete).performClick();
        Screens.idle(300);
        RecruitTopicOperationDialogFragment menu = Screens.find(circle, RecruitTopicOperationDialogFragment.class);
        menu.getView().findViewById(R.id.tv_report).performClick();
        Screens.idle(300);
        TTListDialog reasons = Screens.find(circle, TTListDialog.class);
        ListView list = (ListView) reasons.getView().findViewById(R.id.ttdialog_list);
        assertTrue(list.performItemClick(list.getChildAt(3), 3, 3));
        backend.await(() -> !state.reports.reports().isEmpty());
        ReportBackend.Report report = state.reports.reports().get(0);
        assertEquals(5, report.bizType);
        assertTrue(report.content, report.content.contains("\"recruit_id\":\"" + moonPost.id + "\""));

        // the games with recruit posts (474): 王者荣耀 with two; a tap opens its circle's recruit tab
        SeekGuildActivity seek = Screens.show(SeekGuildActivity.class, new Intent(circle, SeekGuildActivity.class), opened);
        GridView games = (GridView) seek.findViewById(R.id.gridview_guild);
        backend.await(() -> games.getChildCount() == 1);
        assertEquals(Arrays.asList("王者荣耀", "2"), texts(games.getChildAt(0)).subList(0, 2));
        Screens.snapshot(seek, new File("target/shots/SeekGuild.png"));
        assertTrue(games.getChildAt(0).performClick());
        Intent open = Screens.nextStarted();
        assertEquals(GameCircleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(kings.id, open.getIntExtra("circle_id", 0));
        assertEquals(1, open.getIntExtra("tab_position", 0));
    }

    /**
     * Publishing: Alice, chairman of 星河 which plays 王者荣耀, posts from the recruit tab's
     * banner; without a server (mistake) the publish screen asks for one and sends nothing; with
     * 微信区 and the text the post (470) is on the backend and the tab lists it as hers; its edit
     * opens the screen filled with it and the new text replaces it (470, type 2).
     */
    @Test
    public void publishARecruitPost() throws Exception {
        BackendState state = backend.server().getState();
        state.homeShortcuts.createGuild(alice, "星河", "一起开黑", kings.gameId);
        // posts cost no red diamonds here; her growth (the red diamonds she has) comes with the
        // mission sync of a finished mission
        state.recruits.setParams(0, 15);
        state.home.finishMission(BackendRule.PHONE, 1, "新手任务", 10, 0, false);
        GameCircleDetailActivity circle = openCircle(openMyCircles(), 0);
        GameCircleDetailFragment fragment = Screens.find(circle, GameCircleDetailFragment.class);
        RecruitTopicFragment tab = (RecruitTopicFragment) page(fragment, 1);
        View banner = fragment.getView().findViewById(R.id.ll_banner_bottom);
        assertEquals(View.VISIBLE, banner.getVisibility());
        backend.await(() -> ManagerProxy.getManager(GuildService.class).isInGuild());
        assertTrue(banner.performClick());
        Screens.idle(300);
        dialogButton(circle, circle.getString(R.string.guild_recruit_dialog_confirm)).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
        ActivityController<GuildMemberRecruitTopicPublishActivity> controller =
                Robolectric.buildActivity(GuildMemberRecruitTopicPublishActivity.class, asked.intent).setup();
        opened.add(0, controller);
        GuildMemberRecruitTopicPublishActivity publish = controller.get();
        Screens.idle(300);
        EditText content = (EditText) publish.findViewById(R.id.recruit_publish_content_et);
        content.setText("星河招人，周末开黑");
        View send = publish.getTitleBar().findArea("RIGHT_FIRST_TEXT");
        ShadowToast.reset();
        send.performClick();
        Screens.idle(300);
        assertEquals(publish.getString(R.string.recruit_server_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(state.recruits.recruits().isEmpty());
        ((EditText) publish.findViewById(R.id.recruit_publish_server_desc)).setText("微信区");
        Screens.snapshot(publish, new File("target/shots/RecruitPublish.png"));
        send.performClick();
        backend.await(() -> publish.isFinishing());
        RecruitBackend.Recruit post = state.recruits.recruits().get(0);
        assertEquals("星河招人，周末开黑", post.content);
        assertEquals("微信区", post.server);
        assertEquals(alice.uid, post.creatorUid);
        shadowOf(circle).receiveResult(asked.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        controller.pause().stop().destroy();
        opened.remove(0);
        backend.await(() -> tab.recruitList.size() == 1);
        assertEquals(post.id, tab.recruitList.get(0).mRecruitId);

        // her own post's edit opens the publish screen filled with it; the new text replaces it
        Screens.idle(300);
        recruitRow(tab, "星河招人，周末开黑").findViewById(R.id.edit).performClick();
        ShadowActivity.IntentForResult editing = shadowOf(circle).getNextStartedActivityForResult();
        ActivityController<GuildMemberRecruitTopicPublishActivity> editController =
                Robolectric.buildActivity(GuildMemberRecruitTopicPublishActivity.class, editing.intent).setup();
        opened.add(0, editController);
        GuildMemberRecruitTopicPublishActivity edit = editController.get();
        Screens.idle(300);
        EditText text = (EditText) edit.findViewById(R.id.recruit_publish_content_et);
        assertEquals("星河招人，周末开黑", text.getText().toString());
        assertEquals("微信区", ((EditText) edit.findViewById(R.id.recruit_publish_server_desc)).getText().toString());
        text.setText("星河招人，今晚八点开黑");
        edit.getTitleBar().findArea("RIGHT_FIRST_TEXT").performClick();
        backend.await(() -> edit.isFinishing());
        assertEquals(1, state.recruits.recruits().size());
        assertEquals("星河招人，今晚八点开黑", post.content);
    }
}
