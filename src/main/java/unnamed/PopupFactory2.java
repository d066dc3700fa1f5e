/*
 * Static factories that assemble the app's popups and dialogs from layouts, dimension resources
 * and caller callbacks. Most dialogs go through DialogBuilder: the standard-button dialogs set a
 * message plus positive and negative buttons, while the custom-layout ones register item buttons
 * by view id, whose clicks reach the callback through DialogController and then close the dialog.
 * The remaining methods build PopupWindow variants directly, such as list menus, radio choices and
 * full-size or fixed panels. Each call creates new objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rennonix.ga.base.util.ScreenUtils;

import java.util.List;

public class PopupFactory2 {

    /**
     * Wraps the message in an ImageViewerPopup; context and message are passed straight through.
     */
    public static ImageViewerPopup createListPopup(Context context, ChatMessage msg) {
        ImageViewerPopup popup = new ImageViewerPopup(context, msg);
        return popup;
    }

    /**
     * Full-width popup whose height comes from a dimension resource. The selection listener is
     * attached before prepare runs.
     */
    public static ImagePickerPopup createOptionPopup(Context context, ImageSelectedCallback callback) {
        int height = context.getResources().getDimensionPixelSize(R.dimen.popup_panel_height);
        ImagePickerPopup popup = new ImagePickerPopup(context, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popup.setOnImageSelectedListener(callback);
        popup.prepare();
        return popup;
    }

    public static SimpleDialog createConfirmDialog(Context context, ButtonCallback callback1, ButtonCallback callback2) {
        // Width comes from a dimension and height is WRAP_CONTENT (-2); both are nonzero, so build
        // takes the sized constructor with the default layout.
        int width = context.getResources().getDimensionPixelSize(R.dimen.popup_confirm_dialog_width);
        DialogBuilder builder = new DialogBuilder(context);
        builder.setWidth(width);
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setMessage(R.string.chat_resend_confirm_message);
        // callback1 answers the positive button and callback2 the negative one; each is called
        // with the dialog and the button code before the dialog closes.
        builder.setPositiveButton(R.string.chat_resend_confirm_button, callback1);
        builder.setNegativeButton(R.string.cancel, callback2);
        return builder.build();

    }

    public static SimpleDialog createConfirmDialogWithIcon(Context context, ButtonCallback callback1, ButtonCallback callback2) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.popup_confirm_icon_dialog_width);
        DialogBuilder builder = new DialogBuilder(context);
        // The custom layout is inflated here, and buildWithCustomView binds its standard title,
        // message and button ids and passes the width too.
        builder.setCustomView(R.layout.float_confirm_dialog_popup_window);
        builder.setWidth(width);
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The message goes to dialog_content in the custom view, found by bindViews, since no
        // message id is set.
        builder.setMessage(R.string.channel_not_wifi_confirm);
        builder.setPositiveButton(R.string.dialog_continue, callback1);
        builder.setNegativeButton(R.string.cancel, callback2);
        return builder.buildWithCustomView();
    }

    public static SimpleDialog createTwoChoiceDialog(Context context, ButtonCallback callback1, ButtonCallback callback2) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCustomView(R.layout.float_button_popup_view);
        // Both rows are item buttons in the custom layout; with no size set, build uses the
        // custom-view constructor.
        builder.addItemButton(R.id.tv_first, R.string.chat_item_menu_copy, callback1);
        builder.addItemButton(R.id.tv_last, R.string.chat_item_menu_delete, callback2);
        return builder.build();
    }

    /**
     * isFloat chooses between two container layouts. Each item becomes a centred, clickable
     * TextView that reports its text to callback. An empty list gives a popup with no children.
     */
    public static PopupWindow createListMenu(Context context, boolean isFloat, List<String> itemList, TextCallback2 callback) {

        LinearLayout viewgroup = null;
        if (isFloat) {
            // Both layouts must have a LinearLayout root, or the cast fails.
            viewgroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.channel_content_member_popupwindow_float, null, false);
        } else {
            viewgroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.channel_content_member_popupwindow, null, false);
        }
        String item;
        for (int i = 0; i < itemList.size(); i++) {
            item = itemList.get(i);
            TextView textview = new TextView(context);
            textview.setText(item);
            textview.setGravity(Gravity.CENTER);
            textview.setTextColor(context.getResources().getColor(R.color.plain_white));
            // 8 dp of horizontal padding on each side, converted to pixels for this screen.
            textview.setPadding((int) ScreenUtils.dpToPx(context, 8), 0,
                    (int) ScreenUtils.dpToPx(context, 8), 0);
            textview.setClickable(true);
            textview.setFocusable(false);
            // Each item gets its own listener holding its text, so the callback learns which entry
            // was clicked.
            textview.setOnClickListener(new ItemClickListener7(callback, item));
            viewgroup.addView(textview, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A divider goes between items but not after the last: three items give five children,
            // text, line, text, line, text.
            if (i != itemList.size() - 1) {
                View view = new View(context);
                view.setBackgroundColor(context.getResources().getColor(R.color.popup_menu_divider));
                // The divider is 0.5 dp wide and as tall as the container.
                viewgroup.addView(view, new LinearLayout.LayoutParams((int) ScreenUtils.dpToPx(context, 0.5f),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        // Wrap-content size, with the same background, outside-touch and focus settings as
        // createRadioPopup.
        PopupWindow popup = new PopupWindow(viewgroup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        return popup;
    }

    public static SimpleDialog createSingleButtonDialog(Context context, ButtonCallback callback) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCustomView(R.layout.float_delete_popup_view);
        // A single item button bound to the delete row of the custom layout.
        builder.addItemButton(R.id.tv_delete, R.string.chat_item_menu_delete, callback);
        return builder.build();
    }

    public static SimpleDialog createThreeOptionDialog(Context context, int title0, String message, int left, int right, ButtonCallback callback0, ButtonCallback callback1) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCustomView(R.layout.float_dialog_new_alert_confirm);
        // The title text goes into dialog_title by id, and the message into dialog_content_second.
        builder.setTitleWithId(R.id.dialog_title, title0);
        builder.setMessageWithId(R.id.dialog_content_second, message);
        // left and right are string resources for the cancel and confirm buttons; each click calls
        // its callback and then closes the dialog.
        builder.addItemButton(R.id.btn_cancel, left, callback0);
        builder.addItemButton(R.id.btn_confirm, right, callback1);
        builder.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.popup_message_dialog_width));
        return builder.build();
    }

    public static SimpleDialog createMessageDialog(Context context, String message, int id_, ButtonCallback callback0) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCustomView(R.layout.float_dialog_new_alert_confirm_no_title_single);
        // Message-only layout with one button whose label is the id_ string resource.
        builder.setMessageWithId(R.id.dialog_content_second, message);
        builder.addItemButton(R.id.btn_confirm, id_, callback0);
        builder.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.popup_message_dialog_width));
        return builder.build();
    }

    public static ConfirmPopup createConfirmPopup(Context context, String title, String message, ConfirmCallback2 callback) {
        // The popup covers the whole display, taking its size from ScreenUtils.
        int width = ScreenUtils.getDisplayWidth(context);
        int height = ScreenUtils.getDisplayHeight(context);
        ConfirmView view = new ConfirmView(context);
        view.setTitle(title);
        view.setCallback(callback);
        view.setMessage(message);
        // The popup wraps the view's root, so the title, message and callback set above are
        // already in place.
        ConfirmPopup popup = new ConfirmPopup(view, width, height);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_background)));
        popup.setOutsideTouchable(false);
        return popup;

    }

    public static VoicePopupWindow createAvatarPopup(Context context) {
        // A square popup: the same dimension is used for width and height.
        int dim = context.getResources().getDimensionPixelSize(R.dimen.popup_voice_square_size);
        VoicePopupWindow popup = new VoicePopupWindow(new VoiceMessageView(context), dim, dim);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_background)));
        popup.setOutsideTouchable(true);
        return popup;
    }

    public static InputPopupView createInputView(Context context) {
        // The input view builds its own popup; callers show it through the returned view.
        InputPopupView view = new InputPopupView(context);
        return view;
    }

    public static PopupWindow createRadioPopup(Context context, int p, View.OnClickListener qq, final View.OnClickListener weichat) {
        LinearLayout group = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_channel_change_mode, null, false);
        RadioButton left = (RadioButton) group.findViewById(R.id.rb_dialog_select);
        RadioButton right = (RadioButton) group.findViewById(R.id.rb_dialog_select_two);
        left.setText(Html.fromHtml(context.getString(R.string.channel_mic_mode_option_free)));
        right.setText(Html.fromHtml(context.getString(R.string.channel_mic_mode_option_silent)));
        // p == 1 checks the left option; any other value checks the right one.
        if (p == 1) {
            left.setChecked(true);
            right.setChecked(false);
        } else {
            left.setChecked(false);
            right.setChecked(true);
        }
        // left reports to qq and right to weichat.
        left.setOnClickListener(qq);
        right.setOnClickListener(weichat);
        PopupWindow popup = new PopupWindow(group, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same window setup as createListMenu: wrap-content size, outside touch and focus enabled.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        return popup;
    }

    public static FixedPopupWindow createInputPopup(Context context, EditText field) {
        // Shares the panel height dimension with createOptionPopup and spans the full width.
        int height = context.getResources().getDimensionPixelSize(R.dimen.popup_panel_height);
        ExpressionPanel exp = new ExpressionPanel(context, field, 3 * 8, 2 * 6);
        View root = exp.getRootView();
        FixedPopupWindow popup = new FixedPopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popup.setFixed(true);
        return popup;
    }
}
