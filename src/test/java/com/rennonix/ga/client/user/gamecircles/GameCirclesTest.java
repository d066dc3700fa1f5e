package com.rennonix.ga.client.user.gamecircles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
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
}
