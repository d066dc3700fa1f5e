package com.rennonix.ga.client.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.gamecircles.ActivityBannerFragment;
import com.rennonix.ga.client.guild.GuildHomeActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.GameBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The activity banners of the game tab, from the stand-in backend: they turn by themselves,
 * hold still under a finger, and a tap opens the banner's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BannerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
    }

    /** The banner page that shows now (the pager's child at its scroll position). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /** The index of the indicator dot drawn as selected. */
    private static int selectedDot(ActivityBannerFragment banner) {
        ViewGroup dots = (ViewGroup) banner.getView().findViewById(R.id.indicator_container);
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.indicator_bg_selected) {
                assertEquals("two dots selected", -1, selected);
                selected = i;
            }
        }
        return selected;
    }

    private static void touch(ViewPager pager, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, 100, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Two banners for this client (a third asks for a newer one): two dots; every 5 s the next
     * banner shows, not while a finger holds the pager; a tap opens the shown banner's page, a web
     * page or a tt:// screen.
     */
    @Test
    public void bannersTurnAndATapOpensTheirPage() throws Exception {
        GameBackend games = backend.server().getState().games;
        int version = VersionUtil.getVersionInBit(RuntimeEnvironment.getApplication());
        games.addBanner("春节活动", "", "http://app.demo.example/spring", 0);
        games.addBanner("公会招募", "", "tt://guildhome/5", version);
        games.addBanner("新版本活动", "", "http://app.demo.example/next", version + 1);
        games.addGame("王者荣耀", "com.example.kings", GameBackend.MASTERPIECE, 500, 90);
        HomeActivity home = backend.logInToHome(shown);
        assertTrue(home.findViewById(R.id.tab_guild).performClick());
        Screens.idle(500);
        HomeGameTabFragment tab = Screens.find(home, HomeGameTabFragment.class);
        backend.await(() -> {
            ActivityBannerFragment b = Screens.fragment(tab.getChildFragmentManager(), ActivityBannerFragment.class);
            return b != null && b.getView().getVisibility() == View.VISIBLE
                    && tab.getView().findViewById(R.id.placeholder_view).getVisibility() == View.GONE;
        });
        Screens.idle(500);
        ActivityBannerFragment banner = Screens.fragment(tab.getChildFragmentManager(), ActivityBannerFragment.class);
        ViewPager pager = (ViewPager) banner.getView().findViewById(R.id.banner_vp);
        assertEquals(2, ((ViewGroup) banner.getView().findViewById(R.id.indicator_container)).getChildCount());
        Screens.snapshot(home, new File("target/shots/banners.png"));

        int dot = selectedDot(banner);
        Screens.idle(5100);
        assertEquals(1 - dot, selectedDot(banner));
        Screens.idle(5100);
        assertEquals(dot, selectedDot(banner));

        // a finger on the pager holds it; lifting lets it turn again
        int page = pager.getCurrentItem();
        touch(pager, MotionEvent.ACTION_DOWN);
        Screens.idle(11000);
        assertEquals(page, pager.getCurrentItem());
        touch(pager, MotionEvent.ACTION_UP);
        Screens.idle(5100);
        assertEquals(1 - dot, selectedDot(banner));

        // a tap opens the banner shown: one is a web page, the other a guild's home
        List<Intent> opened = new ArrayList<Intent>();
        for (int i = 0; i < 2; i++) {
            Screens.idle(100);
            assertTrue(shownPage(pager).performClick());
            opened.add(Screens.nextStarted());
            Screens.idle(5100);
        }
        Intent web = opened.get(0).getComponent().getClassName().equals(TTWebViewActivity.class.getName()) ? opened.get(0) : opened.get(1);
        Intent guild = web == opened.get(0) ? opened.get(1) : opened.get(0);
        assertEquals("http://app.demo.example/spring", web.getStringExtra("com.rennonix.ga.extra.url"));
        assertEquals(GuildHomeActivity.class.getName(), guild.getComponent().getClassName());
        assertEquals(5L, guild.getLongExtra("com.rennonix.ga.extra.guildID", 0));
    }
}
