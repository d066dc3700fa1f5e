/*
 * Walks the password reset reached from the relogin page's forgot link: phone page, confirm
 * dialog, SMS code page and new password page, then back to the login screen with changeAccount
 * set. setUp opens the login screen with a kept account, taps the link and shows the started
 * LoginProblemActivity in problem. askForCode takes a test from the phone page to a resumed code
 * page. The tests cover a full reset followed by a login with the new password, a wrong code, and
 * the resend countdown, using codes the backend rule records.
 */
package com.rennonix.ga.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.user.signin.FragmentResetPwd;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signin.LoginProblemActivity;
import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The login screen's help link opens LoginProblemActivity; the phone (FindPasswordFragment),
 * the SMS code the stand-in backend sent (VerifyCodeFragment) and a new password
 * (FragmentResetPwd) reset the password, the login screen comes back and the account logs in with
 * the new password. A wrong code shows the app's message; the resend link counts down, then sends
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * After the reset, a login with this password must succeed.
     */
    private static final String NEW_PASSWORD = "newsecret";

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();
    private LoginProblemActivity problem;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        // The kept account makes the relogin page appear, which carries the forgot link.
        Screens.saveLastAccount(false);
        LoginActivity login = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class), shown);
        ReLoginFragment page = Screens.find(login, ReLoginFragment.class);
        page.getView().findViewById(R.id.user_forget_pwd).performClick();
        // Shown through Screens.show so the problem screen is closed in tearDown as well.
        problem = Screens.show(LoginProblemActivity.class, Screens.nextStarted(), shown);
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    /** Types the phone, confirms it and waits for the code page. */
    private VerifyCodeFragment askForCode() throws Exception {
        FindPasswordFragment phonePage = Screens.find(problem, FindPasswordFragment.class);
        // Next stays off until a phone is typed.
        assertFalse(phonePage.nextButton.isEnabled());
        phonePage.phoneInput.setText(BackendRule.PHONE);
        // The field regroups the typed phone into 3-4-4 digits as it is set.
        assertEquals("138 0000 0001", phonePage.phoneInput.getText().toString());
        phonePage.nextButton.performClick();
        Screens.idle(100);
        // The confirm dialog also uses the empty tag; its second content line repeats the phone.
        AlertDialogFragment confirm = (AlertDialogFragment) problem.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(Screens.text(confirm, R.id.dialog_content_second).contains("138 0000 0001"));
        confirm.getView().findViewById(R.id.dialog_confirm).performClick();
        // The code page is added only after the backend answers the send request, so it is awaited
        // until resumed.
        backend.await(() -> codePage() != null && codePage().isResumed());
        return codePage();
    }

    /**
     * Looked up by its tag; null until the page has been added.
     */
    private VerifyCodeFragment codePage() {
        return (VerifyCodeFragment) problem.getSupportFragmentManager().findFragmentByTag("VerifyCodeFragment");
    }

    /**
     * The countdown view doubles as the resend link.
     */
    private static TextView resend(VerifyCodeFragment codePage) {
        return (TextView) codePage.getView().findViewById(R.id.countdown);
    }

    @Test
    public void smsCodeAndNewPasswordResetItAndTheAccountLogsInWithIt() throws Exception {
        VerifyCodeFragment codePage = askForCode();
        codePage.codeInput.setText(backend.server().getState().getSmsCode(BackendRule.PHONE));
        codePage.nextButton.performClick();
        backend.await(() -> Screens.fragment(problem.getSupportFragmentManager(), FragmentResetPwd.class) != null);

        FragmentResetPwd newPage = Screens.fragment(problem.getSupportFragmentManager(), FragmentResetPwd.class);
        newPage.passwordEdit.setText(NEW_PASSWORD);
        newPage.submitButton.performClick();
        // A successful submit swaps the page's views: clearPasswordView becomes visible and
        // clearView gone, so visibility marks the answer's arrival.
        backend.await(() -> newPage.clearPasswordView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, newPage.clearView.getVisibility());
        TextView backToLogin = (TextView) newPage.getView().findViewById(R.id.btn_back_to_login);
        // The button counts down in brackets; any of 1 to 3 is accepted because the tick reached
        // when the text is read varies.
        assertTrue(backToLogin.getText().toString().matches("完成\\([1-3]\\)"));

        // Three seconds run the countdown out, after which the problem screen finishes and starts
        // the login screen.
        Screens.idle(3000);
        assertTrue(problem.isFinishing());
        Intent login = Screens.nextStarted();
        assertEquals(new ComponentName(app, LoginActivity.class), login.getComponent());
        // changeAccount true makes the login screen open the full form.
        assertTrue(login.getBooleanExtra("changeAccount", false));

        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, NEW_PASSWORD, 0);
        backend.await(account::isLogin);
    }

    @Test
    public void aWrongCodeShowsTheAppsMessageAndStays() throws Exception {
        VerifyCodeFragment codePage = askForCode();
        String code = backend.server().getState().getSmsCode(BackendRule.PHONE);
        // Changes only the first digit: a leading 9 becomes 0, any other digit goes up by one,
        // e.g. 4821 becomes 5821.
        codePage.codeInput.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
        codePage.nextButton.performClick();
        // The instanceof check waits for the error dialog type, not the AlertDialogFragment
        // confirm that used the same empty tag.
        backend.await(() -> problem.getSupportFragmentManager().findFragmentByTag("") instanceof AlertDialogFgm);

        AlertDialogFgm alert = (AlertDialogFgm) problem.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("验证码错误", Screens.text(alert, R.id.dialog_content));
        assertTrue(codePage.isResumed());
        // The code page stays and no reset page is added.
        assertNull(Screens.fragment(problem.getSupportFragmentManager(), FragmentResetPwd.class));
    }

    @Test
    public void resendIsOffDuringTheCountdownThenSendsAgain() throws Exception {
        VerifyCodeFragment codePage = askForCode();
        TextView resend = resend(codePage);
        // One second in, the link is off and its text ends with the countdown suffix.
        Screens.idle(1000);
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒后重发"));

        // Together with the second above this makes 30 seconds, when the countdown is over.
        Screens.idle(29000);
        assertTrue(resend.isEnabled());
        assertEquals("重新发送", resend.getText().toString());
        // The code before resending, to compare with what the backend holds afterwards.
        String sent = backend.server().getState().getSmsCode(BackendRule.PHONE);
        resend.performClick();
        // The resend answer restarts the countdown, which turns the link off again.
        backend.await(() -> !resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒后重发"));
        // the backend sent the same code again and says so
        assertEquals(sent, backend.server().getState().getSmsCode(BackendRule.PHONE));
    }
}
