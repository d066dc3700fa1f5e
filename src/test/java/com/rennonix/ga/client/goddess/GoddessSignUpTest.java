package com.rennonix.ga.client.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;
import com.rennonix.ga.client.goddess.dialog.GoddessImageRequireDialogFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.HomeShortcutBackend;
import unnamed.BackAction;
import unnamed.FileDownloader;
import unnamed.GameChosenAdapter2;
import unnamed.NavigationUtil;
import unnamed.TeamVoiceGuidePrefs;

/**
 * V3: the goddess event's sign-up form, with the options the event's API (on the backend) gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoddessSignUpTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // the phone's network reaches the event's API host through the backend (its proxy)
        AsyncHttpClient client = ReflectionHelpers.getStaticField(FileDownloader.class, "client");
        client.setProxy("127.0.0.1", backend.server().getState().operations.httpPort());
    }

    @After
    public void tearDown() {
        Screens.close(shown);
        FileDownloader.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Alice of the guild 星河 opens the sign-up: the form names her guild and offers the event's
     * three games. A description under 30 characters is refused, then the missing photos; the
     * photo requirements open and close; she picks two of the games as her tags.
     */
    @Test
    public void formTakesTheEventsOptionsAndChecksWhatIsMissing() throws Exception {
        HomeShortcutBackend.Guild guild = backend.server().getState().homeShortcuts
                .createGuild(backend.server().getState().findAccount(BackendRule.ACCOUNT), "星河", "");
        backend.server().getState().operations.goddessEvent(Arrays.asList("白羊座", "金牛座"), Arrays.asList("A", "B", "C"),
                Arrays.asList("游戏女神:3", "声优女神:10"), 10, Arrays.asList("王者荣耀", "和平精英", "英雄联盟"), 3);
        HomeActivity home = backend.logInToHome(shown);

        NavigationUtil.startGoddessSignUpActivity(home, BackAction.NONE);
        GoddessSignUpActivity form = Screens.show(GoddessSignUpActivity.class, Screens.nextStarted(), shown);
        GridView tags = (GridView) form.findViewById(R.id.gv_tags);
        GameChosenAdapter2 tagAdapter = (GameChosenAdapter2) tags.getAdapter();
        List<String> games = ReflectionHelpers.getField(tagAdapter, "candidateItems");
        backend.await(() -> games.size() == 3);
        assertEquals(guild.name, ((TextView) form.findViewById(R.id.tv_guild_name)).getText().toString());

        ((EditText) form.findViewById(R.id.et_description)).setText("想当女神");
        assertTrue(form.findViewById(R.id.tv_sign_up).performClick());
        assertEquals(form.getString(R.string.goddess_sign_up_failure_description_not_filled), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_description)).setText("我是星河公会的Alice，喜欢打王者荣耀和和平精英，每天晚上都在公会语音房里陪大家开黑。");
        assertTrue(form.findViewById(R.id.tv_sign_up).performClick());
        assertEquals(form.getString(R.string.goddess_sign_up_failure_image_not_filled), ShadowToast.getTextOfLatestToast());

        assertTrue(form.findViewById(R.id.tv_image_require).performClick());
        Screens.idle(100);
        GoddessImageRequireDialogFragment require = Screens.find(form, GoddessImageRequireDialogFragment.class);
        assertTrue(require.getView().findViewById(R.id.operation_button).performClick());
        Screens.idle(100);
        assertFalse(require.isAdded());

        // the add cell (the last) opens the chooser of the event's games
        assertTrue(tagAdapter.getView(tagAdapter.getCount() - 1, null, tags).performClick());
        Screens.idle(100);
        GameChosenDialogFragment chooser = Screens.find(form, GameChosenDialogFragment.class);
        GridView choices = (GridView) chooser.getView().findViewById(R.id.grid_view);
        ListAdapter choiceAdapter = choices.getAdapter();
        assertEquals(3, choiceAdapter.getCount());
        assertTrue(choiceAdapter.getView(0, null, choices).performClick());
        assertTrue(choiceAdapter.getView(1, null, choices).performClick());
        assertTrue(chooser.getView().findViewById(R.id.confirm).performClick());
        Screens.idle(100);
        assertFalse(chooser.isAdded());
        assertEquals(Arrays.asList("王者荣耀", "和平精英"), tagAdapter.getSelectedItems());
        assertEquals(3, tagAdapter.getCount());
        Screens.snapshot(form, new File("target/shots/goddess_sign_up.png"));
    }
}
