/*
 * Builds and shows a two-button dialog asking the user to confirm the phone number before a
 * verification code is sent.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class PhoneConfirmDialogs {

    public static void showPhoneConfirm(FragmentActivity activity, String phone) {
        // The phone is wrapped in a font tag; setHtmlEnabled below lets the dialog render that
        // markup.
        String message = "<font color=\"#0bb75b\">" + phone.replace(" ", " ") + "</font>";
        AlertDialogFragment dialog = AlertDialogFragment.createWithSecondaryContent(
                activity.getString(R.string.finding_confirm_phone_title),
                activity.getString(R.string.finding_confirm_phone_secondary_hint),
                message,
                true, true);
        dialog.setHtmlEnabled(true);
        dialog.setPositiveOverride("好");
        dialog.setNegativeOverride("取消");
        // Confirming starts the code request in PhoneConfirmClickListener.
        dialog.setPositiveClickListener(new PhoneConfirmClickListener(dialog, activity, phone));
        dialog.show(activity.getSupportFragmentManager(), "");
    }

}
