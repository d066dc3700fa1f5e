/*
 * Exercises the full login form against the test backend. It covers a good phone and password
 * reaching home, a wrong password showing the server's message and linking to password help, and
 * empty fields. It also covers the image code the backend demands after repeated wrong passwords,
 * a recreated screen keeping a single form, and switching away from a kept account to the full
 * form. open records each shown controller in opened for closeScreens; openForm additionally
 * insists the full form was chosen. logInAndAlert taps login and waits for the resulting alert,
 * and reachHome waits for AccountService to report a login and checks the move to home.
 */
package com.rennonix.ga.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signin.LoginFragment;
import com.rennonix.ga.client.user.signin.LoginProblemActivity;
import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.user.signup.ThirdPartyLoginPanelFragment;
import com.rennonix.ga.client.widget.base.dialog.IdentifyCodeCheckingDialog;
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
 * The login form (LoginActivity → LoginFragment) logs in through AccountService
 * against the stand-in backend and goes on to home; a wrong password, empty fields and the image
 * code the backend asks for after repeated wrong passwords; switching account opens the full form
 * even when a last account is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Controllers of shown login screens; closeScreens closes them so their handlers stop hearing
     * later tests' logins.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    /** The login screens leave, so their event handlers don't answer the next test's logins. */
    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    private LoginActivity open(Intent intent) {
        return Screens.show(LoginActivity.class, intent, opened);
    }

    /**
     * Fails with "no login form" when the screen chose the relogin page instead, as it does while
     * a last account is kept.
     */
    private LoginActivity openForm(Intent intent) {
        LoginActivity login = open(intent);
        assertNotNull("no login form", Screens.fragment(login.getSupportFragmentManager(), LoginFragment.class));
        return login;
    }

    /**
     * Sets both fields at once; an empty string clears one, which emptyFieldsSendNothing uses to
     * test each field alone.
     */
    private static void type(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.user_login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.user_login_password)).setText(password);
    }

    /** Taps login and waits for the alert the form shows. */
    private AlertDialogFragment logInAndAlert(FragmentActivity login) throws Exception {
        // Requiring no alert beforehand ensures the awaited alert comes from this tap, not from an
        // earlier attempt.
        assertNull(Screens.fragment(login.getSupportFragmentManager(), AlertDialogFragment.class));
        assertTrue(login.findViewById(R.id.user_login).performClick());
        // The alert appears only after the backend answers, so the fragment is polled for.
        backend.await(() -> Screens.fragment(login.getSupportFragmentManager(), AlertDialogFragment.class) != null);
        AlertDialogFragment alert = Screens.fragment(login.getSupportFragmentManager(), AlertDialogFragment.class);
        assertTrue(alert.getDialog().isShowing());
        return alert;
    }

    private void reachHome(Activity login) throws Exception {
        // Login runs asynchronously; the account state is polled until it reports logged in.
        backend.await(() -> ManagerProxy.getManager(AccountService.class).isLogin());
        assertTrue(Screens.settle(login) instanceof HomeActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneAndPasswordReachHome() throws Exception {
        LoginActivity login = openForm(new Intent(app, LoginActivity.class));
        type(login, BackendRule.PHONE, BackendRule.PASSWORD);
        assertTrue(login.findViewById(R.id.user_login).performClick());
        reachHome(login);
    }

    /** A login screen recreated, as on a rotation, shows one form with one third-party panel. */
    @Test
    public void aRecreatedLoginScreenShowsOneForm() throws Exception {
        openForm(new Intent(app, LoginActivity.class));
        // recreate rebuilds the activity under the same controller, as on a rotation, so closing
        // opened still reaches the new instance.
        LoginActivity login = (LoginActivity) opened.get(0).recreate().get();
        // Lets restored and re-added fragment transactions finish before counting.
        Screens.idle(300);
        List<Fragment> forms = new ArrayList<Fragment>();
        List<Fragment> panels = new ArrayList<Fragment>();
        // LoginFragments are counted among top-level fragments and third-party panels among each
        // form's children. A rebuild that adds fragments on top of restored ones would give a
        // count of 2 and fail the asserts below.
        for (Fragment form : login.getSupportFragmentManager().getFragments()) {
            if (form instanceof LoginFragment) {
                forms.add(form);
                for (Fragment panel : form.getChildFragmentManager().getFragments()) {
                    if (panel instanceof ThirdPartyLoginPanelFragment) {
                        panels.add(panel);
                    }
                }
            }
        }
        assertEquals(1, forms.size());
        assertEquals(1, panels.size());
        // the form's failed third-party login refreshes this panel
        assertSame(panels.get(0), ((LoginFragment) forms.get(0)).thirdPartyPanel);
    }

    @Test
    public void switchAccountShowsTheFullFormAndLogsInByName() throws Exception {
        // With a kept account, the plain start shows only the relogin page.
        Screens.saveLastAccount(false);
        LoginActivity relogin = open(new Intent(app, LoginActivity.class));
        assertNotNull(Screens.fragment(relogin.getSupportFragmentManager(), ReLoginFragment.class));
        assertNull(Screens.fragment(relogin.getSupportFragmentManager(), LoginFragment.class));

        // start with true puts changeAccount on the intent; the test takes the started intent and
        // opens it itself.
        LoginActivity.start(relogin, true);
        Intent change = Screens.nextStarted();
        assertTrue(change.getBooleanExtra("changeAccount", false));
        LoginActivity login = openForm(change);
        assertNull(Screens.fragment(login.getSupportFragmentManager(), ReLoginFragment.class));
        assertTrue(login.findViewById(R.id.btn_change_login_account).performClick());
        // The account name, not the phone, goes in the phone field; getMyAccount afterwards
        // confirms the login used that name.
        type(login, BackendRule.ACCOUNT, BackendRule.PASSWORD);
        assertTrue(login.findViewById(R.id.user_login).performClick());
        reachHome(login);
        assertEquals(BackendRule.ACCOUNT, ManagerProxy.getManager(AccountService.class).getMyAccount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openForm(new Intent(app, LoginActivity.class));
        type(login, BackendRule.PHONE, "not the password");
        AlertDialogFragment alert = logInAndAlert(login);
        // The title is the app's own text, while the content is the server's message shown
        // verbatim.
        assertEquals("登录失败", Screens.text(alert, R.id.dialog_title));
        assertEquals("wrong password", Screens.text(alert, R.id.dialog_content));
        assertFalse(ManagerProxy.getManager(AccountService.class).isLogin());

        // its button leads to the password help, with the phone typed
        ((TextView) alert.getView().findViewById(R.id.dialog_confirm)).performClick();
        Intent help = Screens.nextStarted();
        assertEquals(new ComponentName(app, LoginProblemActivity.class), help.getComponent());
        // The help screen receives the phone that was typed under the "phone" extra.
        assertEquals(BackendRule.PHONE, help.getStringExtra("phone"));
    }

    @Test
    public void emptyFieldsSendNothing() throws Exception {
        LoginActivity login = openForm(new Intent(app, LoginActivity.class));
        // On a fresh form the tap still goes through and gives the phone-number alert. Below, the
        // button's enabled state follows whether both fields hold text.
        AlertDialogFragment alert = logInAndAlert(login);
        assertEquals("请输入正确的手机号", Screens.text(alert, R.id.dialog_content));

        type(login, BackendRule.PHONE, "");
        assertFalse(login.findViewById(R.id.user_login).isEnabled());
        type(login, "", BackendRule.PASSWORD);
        assertFalse(login.findViewById(R.id.user_login).isEnabled());
        type(login, BackendRule.PHONE, BackendRule.PASSWORD);
        assertTrue(login.findViewById(R.id.user_login).isEnabled());
        assertFalse(ManagerProxy.getManager(AccountService.class).isLogin());
    }

    @Test
    public void afterWrongPasswordsTheImageCodeLetsTheLoginThrough() throws Exception {
        LoginActivity login = openForm(new Intent(app, LoginActivity.class));
        LoginFragment form = Screens.fragment(login.getSupportFragmentManager(), LoginFragment.class);
        // Three different wrong passwords, e.g. "wrong 0". Each alert is dismissed and the UI
        // idled, so the next logInAndAlert finds no alert before tapping.
        for (int i = 0; i < 3; i++) {
            type(login, BackendRule.PHONE, "wrong " + i);
            logInAndAlert(login).dismiss();
            Screens.idle(100);
        }
        type(login, BackendRule.PHONE, BackendRule.PASSWORD);
        assertTrue(login.findViewById(R.id.user_login).performClick());
        // A one-element array lets the lambda hand the found dialog out, since captured locals
        // must be effectively final.
        IdentifyCodeCheckingDialog[] shown = new IdentifyCodeCheckingDialog[1];
        // The dialog lives in the form's child fragment manager. Its view must exist and the
        // reload button be enabled before the code is typed.
        backend.await(() -> (shown[0] = Screens.fragment(form.getChildFragmentManager(), IdentifyCodeCheckingDialog.class)) != null
                && shown[0].getView() != null && shown[0].getView().findViewById(R.id.buttonReloadCode).isEnabled());
        IdentifyCodeCheckingDialog check = shown[0];
        assertTrue(check.getDialog().isShowing());
        // The right password alone does not log in while the image code is pending.
        assertFalse(ManagerProxy.getManager(AccountService.class).isLogin());

        ((EditText) check.getView().findViewById(R.id.editTextCode)).setText(backend.server().getState().getLastImageCode());
        check.getView().findViewById(R.id.buttonOk).performClick();
        reachHome(login);
    }
}
