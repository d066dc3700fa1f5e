/*
 * Drives the first steps of phone sign-up from an activity. showConfirmDialog asks the user to
 * confirm the number, and its positive button requests a code through SendVerifyCodeClickListener.
 * A reply of 0 or -114 leads to startSummerSignup, which shows the sign-up fragment. Static
 * helpers start the sign-up activity, show the verify-code fragment and make parts of the
 * agreement text clickable.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.rennonix.ga.client.user.signup.SignUpActivity;
import com.rennonix.ga.client.user.signup.SummerSignupFragment;
import com.rennonix.ga.client.user.signup.SummerVerifyCodeFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class SignUpNavigator {

    FragmentActivity activity;
    /**
     * Passed to the verify-code service as the verification type; it starts at 0 and nothing in
     * this class changes it.
     */
    int verifyType;

    public SignUpNavigator(FragmentActivity activity) {
        this.activity = activity;
        verifyType = 0;
    }

    public void showConfirmDialog(String phone, String phoneAreaCode) {// 手机号用特殊颜色显示
        // Wraps the phone in an HTML font tag, so the dialog, with HTML enabled below, shows the
        // number in colour.
        String vPhone = "<font color=\"#0bb75b\">" + phone.replace(" ", " ") + "</font>";
        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.createWithSecondaryContent(
                        getString(R.string.please_confirm_number), getString(R.string.sign_up_verify_code_send_to),
                        vPhone, true, true);
        alertDialogFragment.setHtmlEnabled(true);
        alertDialogFragment.setPositiveOverride("好");
        alertDialogFragment.setNegativeOverride("取消");
        alertDialogFragment.setPositiveClickListener(new SendVerifyCodeClickListener(this, alertDialogFragment, phone, phoneAreaCode));
        alertDialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    public void startSummerSignup(String phone, String areaCode) {
        SummerSignupFragment.show(activity.getSupportFragmentManager(), phone, areaCode);
    }

    private String getString(int id) {
        return activity.getString(id);
    }

    public static void startSignUp(Activity context) {
        SignUpActivity.start(context, true);
    }

    public static void startVerifyCode(FragmentManager fgm) {
        SummerVerifyCodeFragment.showInContent(fgm, true);
    }

    public static void setAgreementText(Activity context, TextView agreementText) {
        SpannableString ss = new SpannableString(context.getString(R.string.summer_register_agreement));
        // Offsets are fixed character positions in the agreement string. Characters 13 to 16 and
        // 19 to 23 become links, so the string must be at least 24 characters long or setSpan
        // throws.
        ss.setSpan(new AgreementSpan(context.getString(R.string.title_agreement_summer)), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementSpan(context.getString(R.string.register_agreement)), 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(ss);
        // LinkMovementMethod is what lets taps on the spans reach them.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
