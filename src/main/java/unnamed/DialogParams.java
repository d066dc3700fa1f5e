/*
 * Holds the settings a DialogBuilder collects and copies them into a DialogController in a fixed
 * order: custom view first, so later setters can find views inside it, then title, message, the
 * two standard buttons and the item buttons. applyTo only stores the custom view and honours
 * titleResId and messageHtml, whereas applyToAlternate binds the standard views of the custom view
 * and ignores both of those fields.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

public class DialogParams {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public SparseArray<Pair<String, ButtonCallback>> buttonsMap;

    public ButtonCallback positiveListener;
    public ButtonCallback negativeListener;

    public View customView;
    public boolean cancelable;

    public String messageHtml;

    /**
     * Zero means unset; a positive id sends the text to that view through the by-id setters.
     */
    public int titleResId;
    public int messageResId;

    /**
     * With either at zero, DialogBuilder.build falls back to a constructor without size.
     */
    public int width = 0;
    public int height = 0;

    public final LayoutInflater inflater;

    public DialogParams(Context context) {
        this.context = context;
        this.cancelable = true;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.buttonsMap = new SparseArray<Pair<String, ButtonCallback>>();
    }

    public void applyTo(DialogController controller) {
        if (customView != null) {
            controller.setCustomView(customView);
        }
        if (title != null) {
            if (titleResId > 0) {
                controller.setTitleById(titleResId, title);
            } else {
                controller.setTitle(title);
            }
        }
        // HTML text takes precedence over the plain message when both are set.
        if (messageHtml != null) {
            if (messageResId > 0) {
                controller.setMessageHtmlById(messageResId, messageHtml);
            } else {
                controller.setMessageHtml(messageHtml);
            }
        } else if (message != null) {
            if (messageResId > 0) {
                controller.setMessageById(messageResId, message);
            } else {
                controller.setMessage(message);
            }
        }

        // A button is shown only when its text was set; its listener may be null.
        if (positiveText != null) {
            controller.setButton(Dialog.BUTTON_POSITIVE, positiveText, positiveListener, null);
        }
        if (negativeText != null) {
            controller.setButton(Dialog.BUTTON_NEGATIVE, negativeText, negativeListener, null);
        }
        // Each item button is looked up by its id in the custom view; setItemButton skips ids
        // missing there without error.
        for (int i = 0; i < buttonsMap.size(); i++) {
            int key = buttonsMap.keyAt(i);
            Pair<String, ButtonCallback> value = buttonsMap.get(key);
            controller.setItemButton(key, value.first, value.second);
        }
    }

    public void applyToAlternate(DialogController controller) {
        if (customView != null) {
            // bindViews hides the negative button, divider and message before the setters below
            // reveal what is set.
            controller.bindViews(customView);
        }
        if (title != null) {
            controller.setTitle(title);
        }
        if (message != null) {
            if (messageResId > 0) {
                controller.setMessageById(messageResId, message);
            } else {
                controller.setMessage(message);
            }
        }
        if (positiveText != null) {
            controller.setButton(Dialog.BUTTON_POSITIVE, positiveText, positiveListener, null);
        }
        if (negativeText != null) {
            controller.setButton(Dialog.BUTTON_NEGATIVE, negativeText, negativeListener, null);
        }

        for (int i = 0; i < buttonsMap.size(); i++) {
            int key = buttonsMap.keyAt(i);
            Pair<String, ButtonCallback> value = buttonsMap.get(key);
            controller.setItemButton(key, value.first, value.second);
        }
    }

}
