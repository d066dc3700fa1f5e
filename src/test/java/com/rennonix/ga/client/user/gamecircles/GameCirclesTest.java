package com.rennonix.ga.client.user.gamecircles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;
import com.rennonix.ga.client.gamecircles.topic.GameCircleDetailActivity;
import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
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
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.CircleBackend;
import standin.backend.GameBackend;
import unnamed.GameCircleDetailPagerAdapter;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Issue 19, P1-P8: the game circles of the stand-in backend, from home's game tab on.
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

    /** Opens the circle of my circle list's row, as a tap does. */
    private GameCircleDetailActivity openCircle(GameCircleListActivity activity, int row) throws Exception {
        ListView list = (ListView) Screens.find(activity, GameCircleListFragment.class).getView().findViewById(R.id.circle_list);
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

    /** Logs in and opens "my circles" from the game tab's circle entrance. */
    private GameCircleListActivity openMyCircles() throws Exception {
        HomeActivity home = backend.logInToHome(opened);
        assertTrue(home.findViewById(R.id.tab_guild).performClick());
        Screens.idle(500);
        HomeGameTabFragment tab = Screens.find(home, HomeGameTabFragment.class);
        assertTrue(tab.gameCircleArea.getView().findViewById(R.id.v_game_circle_entrance).performClick());
        GameCircleListActivity list = Screens.show(GameCircleListActivity.class, Screens.nextStarted(), opened);
        Screens.idle(500);
        return list;
    }

    /**
     * P1: my circles with the red point of two unread circle messages (Bob commented on and liked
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
        Screens.snapshot(dialog, new File("target/shots/p1-DialogRecommend.png"));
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
        Screens.snapshot(activity, new File("target/shots/p1-GameCircleList.png"));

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
        Screens.snapshot(sort2, new File("target/shots/p1-SortMyCircles.png"));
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

    /**
     * P2: Alice opens 王者荣耀 from her circles: the header names it with its 2 followers, the tabs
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
        Screens.snapshot(detail, new File("target/shots/p2-GameCircleDetail.png"));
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
}
