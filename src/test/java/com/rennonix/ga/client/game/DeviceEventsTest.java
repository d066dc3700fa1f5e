package com.rennonix.ga.client.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.rennonix.ga.R;
import com.rennonix.ga.client.user.FindPasswordFragment;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signin.LoginProblemActivity;
import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.user.VerifyCodeFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.GameBackend;
import unnamed.GameService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.VoiceManager;

/**
 * The device's events as the system broadcasts them: an SMS with the code fills the code
 * page's field, a game installed or removed updates the local games (and the backend's), a headset
 * plugged in or pulled out moves the voice between earpiece and speaker. (The screen going off
 * and on stops and restarts the foreground scan: LocalGamesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventsTest {

    private static final String DRAGONS = "com.example.dragons";

    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.server().getState().games.addGame("Dragons", DRAGONS, GameBackend.MASTERPIECE, 500, 90);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private static Intent sms(String from, String text) {
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{Screens.smsPdu(from, text)});
    }

    private static List<String> localGames() {
        List<String> out = new ArrayList<String>();
        for (LocalGame g : ManagerProxy.getManager(GameService.class).getLocalGames()) {
            out.add(g.gamePackage);
        }
        return out;
    }

    /**
     * On the code page (the code the backend sent), an SMS without a code (mistake) leaves the
     * field empty, the backend's SMS fills it. After the login Dragons is installed: the local
     * games and the backend get it, it is matched; removed, it leaves the local games. A headset
     * plugged in turns the speaker off, pulled out on again.
     */
    @Test
    public void smsPackagesAndHeadsetReachTheApp() throws Exception {
        Screens.saveLastAccount(false);
        LoginActivity login = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class), opened);
        Screens.find(login, ReLoginFragment.class).getView().findViewById(R.id.user_forget_pwd).performClick();
        LoginProblemActivity problem = Screens.show(LoginProblemActivity.class, Screens.nextStarted(), opened);
        FindPasswordFragment phonePage = Screens.find(problem, FindPasswordFragment.class);
        phonePage.phoneInput.setText(BackendRule.PHONE);
        phonePage.nextButton.performClick();
        Screens.idle(100);
        AlertDialogFragment confirm = (AlertDialogFragment) problem.getSupportFragmentManager().findFragmentByTag("");
        confirm.getView().findViewById(R.id.dialog_confirm).performClick();
        backend.await(() -> {
            VerifyCodeFragment page = (VerifyCodeFragment) problem.getSupportFragmentManager().findFragmentByTag("VerifyCodeFragment");
            return page != null && page.isResumed();
        });
        VerifyCodeFragment codePage = Screens.find(problem, VerifyCodeFragment.class);
        problem.sendBroadcast(sms("10690000", "Welcome to TT"));
        Screens.idle(100);
        assertEquals("", codePage.codeInput.getText().toString());
        String code = backend.server().getState().getSmsCode(BackendRule.PHONE);
        problem.sendBroadcast(sms("10690000", "TT code " + code + " valid for 5 minutes"));
        Screens.idle(100);
        assertEquals(code, codePage.codeInput.getText().toString());

        // a game installed, then removed
        backend.logInToHome(opened);
        GameService games = ManagerProxy.getManager(GameService.class);
        Screens.idle(1000);
        assertFalse(localGames().contains(DRAGONS));
        Screens.installApp(folder.newFolder("installed"), DRAGONS, "Dragons", true, true);
        Screens.broadcastToManagers(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + DRAGONS)));
        assertEquals(Arrays.asList(DRAGONS), localGames());
        backend.await(() -> { Screens.idle(100); return games.getMatchedGames().size() == 1; });
        assertEquals(Arrays.asList(DRAGONS), backend.server().getState().games.localGamesOf(BackendRule.ACCOUNT));
        shadowOf(app.getPackageManager()).deletePackage(DRAGONS);
        Screens.broadcastToManagers(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + DRAGONS)));
        Screens.broadcastToManagers(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:" + DRAGONS)));
        assertEquals(new ArrayList<String>(), localGames());
        assertTrue(games.getMatchedGames().isEmpty());

        // the headset: the voice leaves the speaker, and comes back to it
        AudioManager audio = ReflectionHelpers.getField(ManagerProxy.getManager(VoiceManager.class), "audioManager");
        assertTrue(audio.isSpeakerphoneOn());
        audio.setWiredHeadsetOn(true);
        Screens.broadcastToManagers(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertFalse(audio.isSpeakerphoneOn());
        audio.setWiredHeadsetOn(false);
        Screens.broadcastToManagers(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue(audio.isSpeakerphoneOn());
    }
}
