/*
 * Builds ready-made DialogParams2 presets for common alert and edit dialogs and wraps them in
 * builders. newParams fills in the activity and its support FragmentManager, which the
 * int-resource setters and showing need. Each preset then sets its texts, layout, theme and input
 * limits and passes the params to createAlertBuilder or createEditBuilder. Callers can still
 * adjust the result through the returned builder before calling show or create. The two
 * float-setting methods instead return fragments directly, with outside-touch cancelling turned
 * off, and the caller must show them.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.FloatSettingMIUIV7DialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.special.CommonFloatSettingByMDialogFragment;

public class DialogFactory2 {
    /**
     * Params are used as given. If activity or fragmentManager is unset, the int-resource setters
     * and show throw, so pass objects prepared the way newParams prepares them.
     */
    public static AlertDialogBuilder createAlertBuilder(DialogParams2 params) {
        return new AlertDialogBuilder2(params);
    }

    public static EditDialogBuilder createEditBuilder(DialogParams2 params) {
        return new EditAlertDialogBuilder(params);
    }

    /**
     * Every preset below starts from this, so activity and fragmentManager are always filled for
     * factory-made builders.
     */
    private static DialogParams2 newParams(FragmentActivity activity) {
        DialogParams2 params = new DialogParams2();
        params.activity = activity;
        params.fragmentManager = activity.getSupportFragmentManager();
        return params;
    }

    /**
     * Cancel and OK labels come from resources, and title may be null, as createSimpleAlert
     * passes. No listeners are set, so the caller adds them through the builder.
     */
    public static AlertDialogBuilder createTitledAlert(FragmentActivity activity, String title, String content) {
        DialogParams2 params = newParams(activity);
        params.title = title;
        params.content = content;
        params.negativeText = activity.getString(R.string.app_cancel);
        params.positiveText = activity.getString(R.string.ok);

        return createAlertBuilder(params);
    }

    public static AlertDialogBuilder createSimpleAlert(FragmentActivity activity, String content) {
        return createTitledAlert(activity, null, content);
    }

    /**
     * This preset uses a fixed literal for the positive label and sends contentClickListener to
     * setSecondaryClickListener. showExtraButton is true, so buildFragment calls
     * setHtmlEnabled(true), and it uses the btn_2 layout with its own theme style.
     */
    public static AlertDialogBuilder createContentClickAlert(FragmentActivity activity, String title, String content,
                                                             String additionalContent, View.OnClickListener contentClickListener,
                                                             DialogInterface.OnClickListener onPositiveClickListener) {
        DialogParams2 params = newParams(activity);
        params.title = title;
        params.content = content;
        params.secondaryContent = additionalContent;
        params.positiveText = "炫耀一下";
        params.positiveListener = onPositiveClickListener;
        params.contentClickListener = contentClickListener;
        params.layoutResId = R.layout.view_title_content_btn_2;
        params.showNegationButton = true;
        params.showExtraButton = true;
        params.themeResId = R.style.ttcc_tt_theme_style_1;

        return createAlertBuilder(params);
    }

    /**
     * This preset is like the content-click one, but it takes both positive and negative
     * listeners, uses the btn_7_share layout and blue confirm style, and keeps showExtraButton
     * false.
     */
    public static AlertDialogBuilder createConfirmAlert(FragmentActivity activity, String title, String content,
                                                        String additionalContent, DialogInterface.OnClickListener onPositiveClickListener,
                                                        DialogInterface.OnClickListener onNegativeClickListener) {
        DialogParams2 params = newParams(activity);
        params.title = title;
        params.content = content;
        params.secondaryContent = additionalContent;
        params.positiveText = "去设置";
        params.positiveListener = onPositiveClickListener;
        params.negativeListener = onNegativeClickListener;
        params.layoutResId = R.layout.view_title_content_btn_7_share;
        params.showNegationButton = true;
        params.showExtraButton = false;
        params.themeResId = R.style.ttcc_style_blue_for_confirm;

        return createAlertBuilder(params);
    }

    /**
     * content becomes the pre-filled editText, and tips goes into hint, not params.tips. Note the
     * argument order is min then max; for example, createDefaultEditDialog passes 1 and 15 and so
     * allows 1 to 15 characters.
     */
    public static EditDialogBuilder createEditDialog(FragmentActivity activity, String title, String content, String tips, int minLength, int maxLength, int inputType) {
        DialogParams2 params = newParams(activity);
        params.title = title;
        params.hint = tips;
        params.editText = content;
        params.editMaxLength = maxLength;
        params.editMinLength = minLength;
        params.editInputType = inputType;
        params.negativeText = activity.getString(R.string.app_cancel);
        params.positiveText = activity.getString(R.string.chat_btn_send);

        return createEditBuilder(params);
    }

    public static EditDialogBuilder createDefaultEditDialog(FragmentActivity activity, String content) {
        return createEditDialog(activity, activity.getString(R.string.edit_notify),
                content, activity.getString(R.string.edit_content_enter_main), 1, 15, InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Min and max are both 4 with a number input type, so the field expects exactly four digits
     * and starts empty.
     */
    public static EditDialogBuilder createEmptyEditDialog(FragmentActivity activity) {
        return createEditDialog(activity, activity.getString(R.string.user_home_title_edit),
                "", activity.getString(R.string.edit_content_hint), 4, 4, InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * The title argument is placed in editText as the field's starting value, while the dialog
     * heading comes from a fixed resource.
     */
    public static EditDialogBuilder createEditDialogWithTitle(FragmentActivity activity, String title) {
        return createEditDialog(activity, activity.getString(R.string.caht_msg_option_title),
                title, activity.getString(R.string.edit_content_hint), 4, 4, InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Returns a fragment rather than a builder, so nothing is shown until the caller calls show on
     * it.
     */
    public static FloatSettingMIUIV7DialogFragment createMiuiFloatSetting() {
        FloatSettingMIUIV7DialogFragment f = new FloatSettingMIUIV7DialogFragment();
        f.setCancelableOnTouchOutside(false);
        return f;
    }

    public static CommonFloatSettingByMDialogFragment createMByFloatSetting() {
        CommonFloatSettingByMDialogFragment fb = new CommonFloatSettingByMDialogFragment();
        fb.setCancelableOnTouchOutside(false);
        return fb;
    }
}
