package com.rennonix.ga.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guidepage.HomePageGuidePageActivity;
import com.rennonix.ga.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TeamVoiceGuidePrefs;

/**
 * Until it has been shown, BlankActivity's router opens the feature guide first; it pages
 * through its images with one dot each, its button comes on the last page and leads through
 * BlankActivity to the next screen, and the guide does not come again.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {

    @Test
    public void guidePagesThenSkipGoesOnThroughBlankActivity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Screens.startLoggedOut();
        Screens.launch(new Intent(app, BlankActivity.class));
        Intent next = Screens.nextStarted();
        assertEquals(new ComponentName(app, HomePageGuidePageActivity.class), next.getComponent());
        Activity guide = Screens.launch(next);

        ViewPager pager = guide.findViewById(R.id.guidePages);
        View start = guide.findViewById(R.id.start_now_button);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((ViewGroup) guide.findViewById(R.id.viewGroup)).getChildCount());
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(4);
        Screens.idle(500);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        assertFalse(TeamVoiceGuidePrefs.shouldShowTeamVoiceHomeGuide());
        assertTrue(guide.isFinishing());
        next = Screens.nextStarted();
        assertEquals(new ComponentName(app, BlankActivity.class), next.getComponent());
        Screens.launch(next);
        // no saved account: the welcome
        assertEquals(new ComponentName(app, ActWelcome.class), Screens.nextStarted().getComponent());
    }
}
