/*
 * Static builders for preset dialogs. Each creates a DialogView or ChoiceDialogView on the given
 * container, fills in its title, subtitle, button text and backgrounds, and installs the caller's
 * listener on the primary button, where it is wrapped to dismiss the dialog after running. None of
 * them attaches the dialog; callers call show() or attachView() on the result.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DialogFactory {


    /**
     * Title, subtitle and a blue primary button; CallInfoPanel uses it for its leave-room dialog.
     */
    public static DialogView createAlertDialog(ViewGroup container, View.OnClickListener listener) {
        DialogView dialog = new DialogView(container);
        dialog.setTitle(R.string.ask_alert_title);
        dialog.setSubtitle(R.string.ask_to_reset_subtitle);
        dialog.setPrimaryText(R.string.dialog_yes);
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_blue);
        dialog.setPrimaryListener(listener);
        return dialog;
    }

    /**
     * Title only, no subtitle, with a white primary button; CallInfoPanel sets the subtitle itself
     * in showUserMenu.
     */
    public static DialogView createCancelableDialog(ViewGroup container, View.OnClickListener listener) {
        DialogView dialog = new DialogView(container);
        dialog.setTitle(R.string.report_uuid_title);
        dialog.setPrimaryText(R.string.report_uuid_yes);
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_white);
        dialog.setPrimaryListener(listener);
        return dialog;
    }

    /**
     * Title and a white OK button, with no subtitle.
     */
    public static DialogView createSimpleDialog(ViewGroup container, View.OnClickListener listener) {
        DialogView dialog = new DialogView(container);
        dialog.setTitle(R.string.check_random);
        dialog.setPrimaryText(R.string.dialog_ok);
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_white);
        dialog.setPrimaryListener(listener);
        return dialog;
    }

    /**
     * Title, subtitle and a blue OK button.
     */
    public static DialogView createWarningDialog(ViewGroup container, View.OnClickListener listener) {
        DialogView dialog = new DialogView(container);
        dialog.setTitle(R.string.note_capital);
        dialog.setSubtitle(R.string.figure_code_subtitle);
        dialog.setPrimaryText(R.string.dialog_ok);
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_blue);
        dialog.setPrimaryListener(listener);
        return dialog;
    }

    /**
     * Title, subtitle and a white OK button, with the footer-icon background on the whole dialog.
     */
    public static DialogView createIconDialog(ViewGroup container, View.OnClickListener listener) {
        DialogView dialog = new DialogView(container);
        dialog.setTitle(R.string.nim_add_panel_title);
        dialog.setSubtitle(R.string.exchange_nim_hint);
        dialog.setPrimaryText(R.string.dialog_ok);
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_white);
        dialog.setPrimaryListener(listener);
        dialog.setBackground(R.drawable.bg_dialog_with_footer_icon);
        return dialog;
    }

    /**
     * Title, subtitle and a blue OK button, with the footer-icon background.
     */
    public static DialogView createFooterIconDialog(ViewGroup container, View.OnClickListener listener) {
        DialogView dialog = new DialogView(container);
        dialog.setTitle(R.string.nim_left);
        dialog.setSubtitle(R.string.you_have_new_contact_request);
        dialog.setPrimaryText(R.string.dialog_ok);
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_blue);
        dialog.setPrimaryListener(listener);
        dialog.setBackground(R.drawable.bg_dialog_with_footer_icon);
        return dialog;
    }

    /**
     * labels needs at least two entries: index 0 labels the primary button and index 1 the
     * secondary, and a shorter list throws IndexOutOfBoundsException.
     */
    public static ChoiceDialogView createTwoChoiceListDialog(ViewGroup container,
                                                             List<String> labels,
                                                             View.OnClickListener primaryListener,
                                                             View.OnClickListener secondaryListener) {
        ChoiceDialogView dialog = new ChoiceDialogView(container);
        dialog.setBackground(R.drawable.bg_two_choice_list_dialog);
        dialog.setPrimaryText(labels.get(0));
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_white);
        dialog.setPrimaryListener(primaryListener);
        dialog.setSecondaryText(labels.get(1));
        dialog.setSecondaryBackground(R.drawable.bg_dialog_btn_white);
        dialog.setSecondaryListener(secondaryListener);
        return dialog;
    }

    /**
     * Single-choice version: the secondary button is hidden and only labels.get(0) is read, so the
     * list must not be empty.
     */
    public static ChoiceDialogView createChoiceListDialog(ViewGroup container,
                                                          List<String> labels,
                                                          View.OnClickListener primaryListener) {
        ChoiceDialogView dialog = new ChoiceDialogView(container);
        dialog.setBackground(R.drawable.bg_two_choice_list_dialog);
        dialog.hideSecondaryButton();
        dialog.setPrimaryText(labels.get(0));
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_white);
        dialog.setPrimaryListener(primaryListener);
        return dialog;
    }

    /**
     * Takes the title as plain text and parses html with Html.fromHtml for the subtitle; it uses a
     * blue OK button on the footer-icon background.
     */
    public static DialogView createTextDialog(ViewGroup container, String title, String html,
                                              View.OnClickListener listener) {
        DialogView dialog = new DialogView(container);
        dialog.setTitle(title);
        dialog.setSubtitleHtml(html);
        dialog.setPrimaryText(R.string.dialog_ok);
        dialog.setPrimaryBackground(R.drawable.bg_dialog_btn_blue);
        dialog.setPrimaryListener(listener);
        dialog.setBackground(R.drawable.bg_dialog_with_footer_icon);
        return dialog;
    }

}
