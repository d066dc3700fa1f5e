/*
 * Covers sign-up from the login screen's register link. The flow is phone and password, then a
 * confirm dialog that makes the backend send an SMS code, then that code and a nickname to
 * register. openSignUp, askForCode and register run these steps in this order, and home follows
 * the BLANKTOHOME starts the login produces. The tests cover a new phone reaching home and logging
 * in again, a registered phone continuing as its existing account, the resend countdown and a
 * wrong code. Screens here are launched with Screens.launch and are not recorded for closing.
 */
package com.rennonix.ga.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signup.SignUpActivity;
import com.rennonix.ga.client.user.signup.SummerPhoneExistFragment;
import com.rennonix.ga.client.user.signup.SummerSignupFragment;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Sign-up with phone and SMS code from the login screen's register link, against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * A phone the backend does not hold, so registering it creates an account.
     */
    private static final String NEW_PHONE = "13800000002";
    private static final String NEW_PASSWORD = "abc123";

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    /** The login screen's register link opens the sign-up screen (its first step). */
    private FragmentActivity openSignUp() {
        Activity login = Screens.launch(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.user_signup).performClick();
        // The register link only starts SignUpActivity; the test launches the started intent
        // itself.
        Intent next = Screens.nextStarted();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        return (FragmentActivity) Screens.launch(next);
    }

    /** Phone and password, next, confirm the number: the code is sent and the form shows. */
    private void askForCode(FragmentActivity signUp, String phone, String password) throws Exception {
        ((TextView) signUp.findViewById(R.id.regphone_phone)).setText(phone);
        ((TextView) signUp.findViewById(R.id.regphone_verify_code)).setText(password);
        // The password goes in the second field, whose id is regphone_verify_code.
        signUp.findViewById(R.id.confirm_btn).performClick();
        Screens.idle(100);
        DialogFragment confirm = dialog(signUp);
        confirm.getDialog().findViewById(R.id.dialog_confirm).performClick(); // its positive button
        // The sign-up form is added under its simple class name after the backend answers the send
        // request.
        backend.await(() -> {
            Fragment form = signUp.getSupportFragmentManager().findFragmentByTag(SummerSignupFragment.class.getSimpleName());
            return form != null && form.isResumed();
        });
        assertNotNull(backend.server().getState().getSmsCode(phone));
    }

    /**
     * Fails when no dialog is showing; findDialog returns null instead, so polls can use it.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        DialogFragment shown = findDialog(activity);
        assertNotNull("no dialog shown", shown);
        return shown;
    }

    /**
     * Returns the first DialogFragment, in fragment-manager order, whose dialog exists and is
     * showing.
     */
    private static DialogFragment findDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The code from the SMS and a nickname, then register. */
    private void register(FragmentActivity signUp, String code) {
        ((TextView) signUp.findViewById(R.id.phone_field)).setText(code);
        ((TextView) signUp.findViewById(R.id.confirm_field)).setText("Bob");
        // The code goes in phone_field and the nickname in confirm_field before the tap.
        signUp.findViewById(R.id.next_btn).performClick();
    }

    /**
     * Every screen that heard of the login asks for home through BlankActivity (UI.BLANKTOHOME);
     * on a phone these starts end in one home (CLEAR_TOP | SINGLE_TOP), so one is followed here.
     */
    private HomeActivity home() {
        // Gives every listener time to post its start. Each queued intent must be BLANKTOHOME, the
        // loop drains them all, and only the first is launched.
        Screens.idle(1500);
        Intent toBlank = Screens.nextStarted();
        assertNotNull(toBlank);
        for (Intent more = toBlank; more != null; more = Screens.nextStarted()) {
            assertEquals("com.rennonix.ga.client.UI.BLANKTOHOME", more.getAction());
        }
        return (HomeActivity) Screens.settle(Screens.launch(toBlank));
    }

    @Test
    public void newPhoneSignsUpAndReachesHome() throws Exception {
        FragmentActivity signUp = openSignUp();
        askForCode(signUp, NEW_PHONE, NEW_PASSWORD);
        register(signUp, backend.server().getState().getSmsCode(NEW_PHONE));
        AccountService account = ManagerProxy.getManager(AccountService.class);
        backend.await(account::isLogin);
        HomeActivity home = home();
        // Sign-up finishes once home is on its way.
        assertTrue(signUp.isFinishing());
        // the first login after sign-up opens the guild tab
        assertEquals(1, home.viewPager.getCurrentItem());
        // The new account's remark holds the phone it signed up with.
        assertEquals(NEW_PHONE, account.getMyInfo().remark);

        // the backend keeps the account: it logs in again with the phone and password
        account.logout();
        Screens.idle(100);
        assertFalse(account.isLogin());
        // The third argument 0 is the same value the other tests pass.
        account.login(NEW_PHONE, NEW_PASSWORD, 0);
        backend.await(account::isLogin);
    }

    @Test
    public void registeredPhoneShowsItsAccountAndContinuesWithIt() throws Exception {
        FragmentActivity signUp = openSignUp();
        askForCode(signUp, BackendRule.PHONE, NEW_PASSWORD);
        register(signUp, backend.server().getState().getSmsCode(BackendRule.PHONE));
        // The fragment in the content root becomes the phone-exists page when the backend already
        // holds the phone.
        backend.await(() -> signUp.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SummerPhoneExistFragment);
        Screens.idle(100);
        // That page shows the existing account's nickname, and its next button logs in with that
        // account.
        assertEquals(BackendRule.NICKNAME, ((TextView) signUp.findViewById(R.id.name)).getText().toString());
        signUp.findViewById(R.id.next_btn).performClick();
        AccountService account = ManagerProxy.getManager(AccountService.class);
        backend.await(account::isLogin);
        home();
        // The logged-in uid is the existing account's, so no new account was made.
        assertEquals(backend.server().getState().findAccount(BackendRule.PHONE).uid, account.getMyUid());
    }

    @Test
    public void resendWaitsForTheCountdown() throws Exception {
        FragmentActivity signUp = openSignUp();
        askForCode(signUp, NEW_PHONE, NEW_PASSWORD);
        TextView resend = signUp.findViewById(R.id.resend_btn);
        assertFalse(resend.isEnabled());
        String shown = resend.getText().toString();
        boolean counting = false;
        // Any second from 1 to 30 is accepted, since the tick reached when the text is read
        // varies; a failure reports the text shown.
        for (int seconds = 1; seconds <= 30; seconds++) {
            counting |= shown.equals(signUp.getString(R.string.count_down_tip, seconds));
        }
        assertTrue(shown, counting);
        // Thirty seconds end the countdown, so the link turns on and shows the resend text.
        Screens.idle(30000);
        assertTrue(resend.isEnabled());
        assertEquals(signUp.getString(R.string.re_send_msg), resend.getText().toString());
        resend.performClick();
        // the code is asked for again; its answer starts a new countdown
        backend.await(() -> !resend.isEnabled());
    }

    @Test
    public void wrongCodeShowsTheAppsMessage() throws Exception {
        FragmentActivity signUp = openSignUp();
        askForCode(signUp, NEW_PHONE, NEW_PASSWORD);
        String code = backend.server().getState().getSmsCode(NEW_PHONE);
        // A code sure to differ: 1111 when the real one is 0000, otherwise 0000.
        register(signUp, code.equals("0000") ? "1111" : "0000");
        backend.await(() -> findDialog(signUp) != null);
        TextView content = findDialog(signUp).getDialog().findViewById(R.id.dialog_content); // its content
        assertEquals(signUp.getString(R.string.verify_code_mismatch), content.getText().toString());
        assertFalse(ManagerProxy.getManager(AccountService.class).isLogin());
        // A rejected code creates no account.
        assertNull(backend.server().getState().findAccount(NEW_PHONE));
    }
}
