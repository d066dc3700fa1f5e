package com.rennonix.ga.client.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;
import com.rennonix.ga.client.goddess.dialog.GoddessImageRequireDialogFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.client.picture.PictureFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.client.widget.wheel.WheelView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.backend.HomeShortcutBackend;
import standin.backend.OperationBackend;
import unnamed.BackAction;
import unnamed.FileDownloader;
import unnamed.GameChosenAdapter2;
import unnamed.NavigationUtil;
import unnamed.PictureGridAdapter;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The goddess event's sign-up form, with the options the event's API (on the backend) gives.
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
        GoddessSignUpActivity form = openForm();
        GridView tags = (GridView) form.findViewById(R.id.gv_tags);
        GameChosenAdapter2 tagAdapter = (GameChosenAdapter2) tags.getAdapter();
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
        GameChosenDialogFragment chooser = pickGames(form);
        assertFalse(chooser.isAdded());
        assertEquals(Arrays.asList("王者荣耀", "和平精英"), tagAdapter.getSelectedItems());
        assertEquals(3, tagAdapter.getCount());
        Screens.snapshot(form, new File("target/shots/goddess_sign_up.png"));
    }

    /**
     * Alice fills the whole form: nine photos picked from her phone, two games, her class, sign,
     * bust, height, job, phone and QQ, and confirms. The nine photos go up to the backend's
     * upload host and the sign-up names their keys. Her class 声优女神 is full: the backend refuses
     * it, the form stays and shows why; in 游戏女神 the backend keeps her sign-up and counts her,
     * and the form says so and closes.
     */
    @Test
    public void submitUploadsThePhotosAndTheBackendKeepsTheSignUp() throws Exception {
        Screens.useMediaStore();
        List<String> photos = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            photos.add(Screens.addImage("DCIM/", "alice" + i + ".png", 0xffc02040 + i * 0x1400));
        }
        GoddessSignUpActivity form = openForm();

        // the add cell of the photos opens the picker on "my photos"; all nine are chosen
        GridView pictures = (GridView) form.findViewById(R.id.gv_pictures);
        PictureGridAdapter pictureAdapter = (PictureGridAdapter) pictures.getAdapter();
        assertTrue(pictureAdapter.getView(0, null, pictures).findViewById(R.id.picture_image).performClick());
        Screens.idle(300);
        PictureChooseEnterDialogFragment source = Screens.find(form, PictureChooseEnterDialogFragment.class);
        assertTrue(PictureChooseEnterDialogFragment.getContentView(source).findViewById(R.id.choose_my_photo).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        PictureActivity picker = Screens.show(PictureActivity.class, pick.intent, shown);
        PictureFragment grid = Screens.find(picker, PictureFragment.class);
        backend.await(() -> PictureFragment.getGridView(grid).getAdapter().getCount() == 9);
        GridView cells = PictureFragment.getGridView(grid);
        for (int i = 0; i < 9; i++) {
            assertTrue(cells.getChildAt(i).findViewById(R.id.iv_selected).performClick());
        }
        assertTrue(grid.getView().findViewById(R.id.btnRecoveryConversation).performClick());
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(new HashSet<String>(photos), new HashSet<String>(pictureAdapter.getPictures()));

        ((EditText) form.findViewById(R.id.et_description)).setText("我是星河公会的Alice，喜欢打王者荣耀和和平精英，每天晚上都在公会语音房里陪大家开黑。");
        pickGames(form);
        pickFromWheel(form.findViewById(R.id.tv_classify_content), 1);
        assertEquals("声优女神（报名人数已满）", ((TextView) form.findViewById(R.id.tv_classify_content)).getText().toString());
        pickFromWheel(form.findViewById(R.id.tv_zodiac_content), 1);
        pickFromWheel(form.findViewById(R.id.tv_bust_content), 1);
        ((EditText) form.findViewById(R.id.et_height)).setText("165");
        ((EditText) form.findViewById(R.id.et_weight)).setText("主播");
        ((EditText) form.findViewById(R.id.et_age)).setText("13800001111");
        ((EditText) form.findViewById(R.id.et_contact)).setText("10001");
        Screens.snapshot(form, new File("target/shots/goddess_sign_up_filled.png"));

        // the full class: refused, the form stays
        OperationBackend operations = backend.server().getState().operations;
        submit(form);
        backend.await(() -> ("报名人数已满(-3)").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(operations.goddessSignUps().isEmpty());

        pickFromWheel(form.findViewById(R.id.tv_classify_content), 0);
        submit(form);
        backend.await(form::isFinishing);
        assertEquals(form.getString(R.string.sign_up_succ), ShadowToast.getTextOfLatestToast());
        List<OperationBackend.GoddessSignUp> kept = operations.goddessSignUps();
        assertEquals(1, kept.size());
        OperationBackend.GoddessSignUp alice = kept.get(0);
        assertEquals(BackendRule.ACCOUNT, alice.account);
        assertEquals(1, alice.classify);
        assertEquals(Arrays.asList("王者荣耀", "和平精英"), alice.games);
        assertTrue(alice.intro.startsWith("我是星河公会的Alice"));
        assertEquals(9, alice.photos.size());
        for (String key : alice.photos) {
            byte[] jpeg = backend.server().getState().albums.file(key);
            assertEquals(0xff, jpeg[0] & 0xff);
            assertEquals(0xd8, jpeg[1] & 0xff);
        }
    }

    /** The event's options on the backend; Alice logs in and opens the form from home, which loads them. */
    private GoddessSignUpActivity openForm() throws Exception {
        backend.server().getState().operations.goddessEvent(Arrays.asList("白羊座", "金牛座"), Arrays.asList("A", "B", "C"),
                Arrays.asList("游戏女神:3", "声优女神:10"), 10, Arrays.asList("王者荣耀", "和平精英", "英雄联盟"), 3);
        HomeActivity home = backend.logInToHome(shown);
        NavigationUtil.startGoddessSignUpActivity(home, BackAction.NONE);
        GoddessSignUpActivity form = Screens.show(GoddessSignUpActivity.class, Screens.nextStarted(), shown);
        GameChosenAdapter2 tagAdapter = (GameChosenAdapter2) ((GridView) form.findViewById(R.id.gv_tags)).getAdapter();
        List<String> games = ReflectionHelpers.getField(tagAdapter, "candidateItems");
        backend.await(() -> games.size() == 3);
        return form;
    }

    /** The add cell of the tags opens the chooser of the event's three games; the first two are confirmed. */
    private static GameChosenDialogFragment pickGames(GoddessSignUpActivity form) {
        GridView tags = (GridView) form.findViewById(R.id.gv_tags);
        GameChosenAdapter2 tagAdapter = (GameChosenAdapter2) tags.getAdapter();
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
        return chooser;
    }

    /** Taps the field, turns its wheel to the entry and confirms. */
    private static void pickFromWheel(View field, int entry) {
        assertTrue(field.performClick());
        Screens.idle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.picker_content)).setCurrentItem(entry);
        assertTrue(popup.getContentView().findViewById(R.id.picker_confirm).performClick());
        assertFalse(popup.isShowing());
    }

    /** Sign-up, then the confirm of the dialog that asks. */
    private static void submit(GoddessSignUpActivity form) {
        assertTrue(form.findViewById(R.id.tv_sign_up).performClick());
        Screens.idle(100);
        TTAlertStyleDialogFragment ask = Screens.find(form, TTAlertStyleDialogFragment.class);
        assertTrue(ask.positiveButton.performClick());
        Screens.idle(100);
    }
}
