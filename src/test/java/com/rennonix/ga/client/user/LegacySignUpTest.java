/*
 * Drives the login screen through a relogin with a kept account the backend does not know, into
 * the sign-up form the error alert offers. It then checks that the new account is stored with the
 * typed fields and becomes the logged-in user. The test method walks the screens in order and
 * waits on the backend rule wherever a step needs the server's answer. pickAvatar answers the
 * picture and crop screens by hand, so the avatar chosen before the account exists can later be
 * seen uploaded. Every screen shown is recorded in opened, which the After method closes.
 */
package com.rennonix.ga.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.client.common.crop.image.CropImageActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signin.ReLoginFragment;
import com.rennonix.ga.client.user.signup.SignUpFragment;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import unnamed.AccountService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The legacy sign-up form (SignUpFragment), which the login error dialog offers when the
 * account kept on the phone no longer exists: nickname, phone, password, gender, then the SMS code
 * (VerifyCodeFragment) make a new account on the backend that is logged in and goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacySignUpTest {

    /**
     * The backend must not hold this phone at the start: the test asserts findAccount is null for
     * it right before the code step. The confirm dialog shows it grouped as 138 0000 0003.
     */
    private static final String NEW_PHONE = "13800000003";
    /**
     * The backend keeps only its MD5, which the test compares against DigestUtils.md5 of this
     * value.
     */
    private static final String NEW_PASSWORD = "abc12345";

    /**
     * Each test gets its own backend, whose state exposes the SMS codes and accounts; await polls
     * a condition until it holds.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Controllers of every screen shown through Screens.show, so closeScreens can tear them down
     * after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /**
     * The cast to TextView also covers EditText fields, and setText fires the form's text watchers
     * as typing would, which is what turns the submit button on or off.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * The avatar row: the picture screen and the crop screen are handed back as the user leaves
     * them (a picked file; the square crop written to the output the form asked for).
     */
    private static String pickAvatar(Activity activity, View form) throws Exception {
        // A 64x64 PNG in the cache dir stands for the picked picture; its width is what the avatar
        // view is checked against at the end.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.rgb(240, 120, 40));
        try (OutputStream out = new FileOutputStream(picked)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // performClick returns true only when a click listener ran, so this proves the avatar row
        // reacts.
        assertTrue(form.findViewById(R.id.upload_face).performClick());
        // The form starts the picture screen for a result; its intent is kept so the result can be
        // delivered against the same request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The chosen file's path goes under the extra named after PictureActivity's simple name,
        // which is how the form reads the pick.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureActivity.class.getSimpleName(), picked.getAbsolutePath()));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("file://" + picked.getAbsolutePath(), crop.intent.getDataString());
        // The crop screen never runs, so the test writes the square crop itself to the output Uri
        // the form asked for.
        Uri output = crop.intent.getParcelableExtra("output");
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The empty OK result makes the form read back the output file; a 64-pixel-wide drawable
        // proves it decoded the JPEG written there.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Drawable shown = ((ImageView) form.findViewById(R.id.upload_face)).getDrawable();
        assertEquals(64, ((BitmapDrawable) shown).getBitmap().getWidth());
        return output.toString();
    }

    @Test
    public void unknownKeptAccountSignsUpOnTheLegacyForm() throws Exception {
        // the account kept on the phone is unknown to the backend
        Screens.saveLastAccount(false);
        // saveLastAccount keeps the rule's account; overwriting its name here leaves a kept
        // account the backend does not have, so the relogin fails with the sign-up alert.
        app.getSharedPreferences("lastuserlogin", Context.MODE_PRIVATE).edit().putString("account", "tt20002").commit();
        LoginActivity login = Screens.show(LoginActivity.class, new Intent(app, LoginActivity.class), opened);
        ReLoginFragment relogin = Screens.find(login, ReLoginFragment.class);
        type(relogin.getView(), R.id.user_login_password, BackendRule.PASSWORD);
        assertTrue(login.findViewById(R.id.relogin_user_login).performClick());
        // The login answer arrives asynchronously, so the test polls until the alert fragment
        // exists.
        backend.await(() -> Screens.fragment(login.getSupportFragmentManager(), AlertDialogFragment.class) != null);
        AlertDialogFragment alert = Screens.fragment(login.getSupportFragmentManager(), AlertDialogFragment.class);
        // A confirm button reading the sign-up redirect string tells this alert apart from a
        // wrong-password one.
        assertEquals(login.getString(R.string.dialog_sign_up_redirect), Screens.text(alert, R.id.dialog_confirm));
        alert.getView().findViewById(R.id.dialog_confirm).performClick();
        // Lets the transaction that swaps in SignUpFragment run before the form is looked up.
        Screens.idle(100);

        View form = Screens.find(login, SignUpFragment.class).getView();
        View submit = form.findViewById(R.id.user_login);
        type(form, R.id.user_login_phone, NEW_PHONE);
        type(form, R.id.user_login_password, NEW_PASSWORD);
        // no nickname yet: register stays off
        assertFalse(submit.isEnabled());
        type(form, R.id.user_nickname, "Carol");
        assertTrue(submit.isEnabled());
        form.findViewById(R.id.reg_type_email).performClick(); // gender: male (1)
        pickAvatar(login, form);
        // Submitting does not create the account; it shows a confirm dialog with the phone in
        // 3-4-4 groups.
        assertTrue(submit.performClick());
        Screens.idle(100);
        AlertDialogFgm confirm = Screens.fragment(login.getSupportFragmentManager(), AlertDialogFgm.class);
        assertTrue(Screens.text(confirm, R.id.dialog_content).contains("138 0000 0003"));
        // Confirming asks the backend to send the code. The code page is added only after that
        // answer, so the wait is for it being resumed, not merely present.
        confirm.getView().findViewById(R.id.dialog_btn_ok).performClick();

        backend.await(() -> {
            Fragment code = login.getSupportFragmentManager().findFragmentByTag(VerifyCodeFragment.class.getSimpleName());
            return code != null && code.isResumed();
        });
        VerifyCodeFragment code = Screens.find(login, VerifyCodeFragment.class);
        code.codeInput.setText(backend.server().getState().getSmsCode(NEW_PHONE));
        // The account does not exist yet: the code step creates it, not the form submit.
        assertNull(backend.server().getState().findAccount(NEW_PHONE));
        assertTrue(code.nextButton.performClick());

        AccountService account = ManagerProxy.getManager(AccountService.class);
        backend.await(account::isLogin);
        // After login the screen must settle on home, and the login screen must be finishing.
        assertTrue(Screens.settle(login) instanceof HomeActivity);
        assertTrue(login.isFinishing());
        BackendState.Account carol = backend.server().getState().findAccount(NEW_PHONE);
        assertEquals("Carol", carol.nickname);
        // Gender 1 comes from the reg_type_email tap above.
        assertEquals(1, carol.gender);
        assertEquals(DigestUtils.md5(NEW_PASSWORD), carol.passwordMd5);
        // The logged-in uid and display name must be the new account's, not the kept one's.
        assertEquals(carol.uid, account.getMyUid());
        assertEquals("Carol", account.getMyInfo().displayName);
        // the avatar picked before sign-up is uploaded for the new account, and no longer waits
        // (the backend holds the avatar before the client has read the upload's answer)
        backend.await(() -> backend.server().pictures().avatarOf(carol.account) != null
                && app.getSharedPreferences("pre_upload_face", Context.MODE_PRIVATE).getString(NEW_PHONE, null) == null);
    }
}
