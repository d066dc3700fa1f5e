package com.rennonix.ga.client.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.home.HomeActivity;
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
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.GameRegionWebHandler;
import unnamed.InternalWebHandler;
import unnamed.MissionWebHandler;
import unnamed.NavigationUtil;
import unnamed.RechargeWebHandler;
import unnamed.RechargeWebPage;
import unnamed.ShopWebHandler;
import unnamed.TeamVoiceGuidePrefs;

/**
 * T1-T5: the app's own web page (TTWebViewActivity) as NavigationUtil opens it. Robolectric's
 * WebView runs no page script: the test plays the page's part, calling the JS interface that the
 * app adds and the page events of the clients that the app sets, and reads back the scripts the
 * app sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private Application app;
    /** The screen the pages are opened from. */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        home = backend.logInToHome(shown);
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
    }

    /** The web page that the app asked for last. */
    private TTWebViewActivity openedPage() {
        return Screens.show(TTWebViewActivity.class, Screens.nextStarted(), shown);
    }

    private static ShadowWebView page(TTWebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /**
     * T1: an event page opened without its scheme is loaded as http with the user's common
     * parameters, gets the JS bridge (a trusted host), shows its progress and the title the page
     * names; a failed load offers a retry that loads it again. Each opener picks its page kind; a
     * page of another host gets no bridge.
     */
    @Test
    public void openersPickThePageKindAndThePageShowsTitleProgressAndRetry() throws Exception {
        NavigationUtil.openWebPage(home, "app.demo.example/event/spring");
        TTWebViewActivity web = openedPage();
        assertTrue(web.webController instanceof InternalWebHandler);
        String url = "http://app.demo.example/event/spring?uid=10001&version="
                + VersionUtil.getVersionInBit(app) + "&os_type=1&platform=1&app=0";
        assertEquals(url, page(web).getLastLoadedUrl());
        assertNotNull(page(web).getJavascriptInterface("TTJSInterface"));

        WebView view = (WebView) web.findViewById(R.id.webView);
        page(web).getWebViewClient().onPageStarted(view, url, null);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        Screens.idle(1000);
        assertTrue(web.progressBar.getProgress() > 0);
        page(web).getWebChromeClient().onReceivedTitle(view, "春节活动");
        page(web).getWebChromeClient().onProgressChanged(view, 100);
        page(web).getWebViewClient().onPageFinished(view, url);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        assertEquals(View.GONE, web.loadingView.getVisibility());
        assertEquals("春节活动", web.getSimpleTextTitleBar().getTitleText());
        Screens.idle(100);
        Screens.snapshot(web, new File("target/shots/t1-web-page.png"));

        // the page fails: the retry view shows and loads it again
        page(web).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        View retry = web.findViewById(R.id.retry_ll);
        assertEquals(View.VISIBLE, retry.getVisibility());
        Screens.idle(100);
        Screens.snapshot(web, new File("target/shots/t1-web-retry.png"));
        view.loadUrl("about:blank");
        assertTrue(retry.performClick());
        assertEquals(url, page(web).getLastLoadedUrl());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());

        NavigationUtil.openWebGameMallHome(home);
        assertTrue(openedPage().webController instanceof RechargeWebPage);
        NavigationUtil.openWebPageFromConfig(home);
        assertTrue(openedPage().webController instanceof RechargeWebHandler);
        NavigationUtil.openGameWebPage(home, "http://app.demo.example/game/7", 7);
        assertTrue(openedPage().webController instanceof MissionWebHandler);
        NavigationUtil.openWebGameEnvPage(home);
        assertTrue(openedPage().webController instanceof GameRegionWebHandler);
        NavigationUtil.openUrl(home, "http://app.vendor.example/mall/item/3");
        assertTrue(openedPage().webController instanceof ShopWebHandler);

        NavigationUtil.openWebPage(home, "http://other.example/news");
        TTWebViewActivity other = openedPage();
        assertEquals("http://other.example/news", page(other).getLastLoadedUrl());
        assertNull(page(other).getJavascriptInterface("TTJSInterface"));
    }
}
