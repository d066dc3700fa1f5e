/*
 * Dialog content on ColorableTabView with a title and a single action text view inside an action
 * bar. The action view is reconfigured in place: showText sets plain text with no icon,
 * setLeftAction and setRightAction set text, a leading icon and a click listener, and
 * setActionEnabled recolours it. addStatusBarFragment blanks and disables the action and hides the
 * bar.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.ScreenUtils;

public class TextActionDialog extends ColorableTabView {
    private TextView textView;
    private int enabledColor;
    private int disabledColor;

    public TextActionDialog(FragmentActivity activity) {
        super(activity, R.layout.simple_dialog_layout);

        textView = (TextView) getContentView().findViewById(R.id.dialog_action_button);
        enabledColor = activity.getResources().getColor(R.color.btn_title_orange);
        disabledColor = activity.getResources().getColor(R.color.user_profile_dialog_text_blue);
    }

    /**
     * With this constructor textView and both colours are not set, so the action methods need the
     * one-argument form; title methods still work.
     */
    public TextActionDialog(FragmentActivity activity, int layoutId) {
        super(activity, layoutId);
    }

    public void setTitle(String title) {
        setText(R.id.title_text, title);
    }

    /**
     * Sets the title from a string resource, not the action text.
     */
    public void setText(int resId) {
        setTitle(getString(resId));
    }

    public void showText(String text) {
        setVisible(R.id.action_bar, true);
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void showText(int resId) {
        showText(getString(resId));
        setVisible(R.id.action_bar, true);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setBackgroundColor2(int color) {
        // When the requested header colour equals bg_color, the content layout is also painted
        // with divider_color; the title layout always takes the given colour.
        if (getColor(R.color.bg_color) == color) {
            getContentView().findViewById(R.id.list_dialog_content_layout).setBackgroundColor(getColor(R.color.divider_color));
        }
        getContentView().findViewById(R.id.dialog_title_layout).setBackgroundColor(color);
    }

    public TextView initLayout() {
        return textView;
    }

    public void setLeftAction(String actionName, View.OnClickListener listener) {
        setVisible(R.id.action_bar, true);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.zip_file_icon);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The gap between icon and text is 8 dp converted to pixels for the screen.
        textView.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(activity, 8.0F));
        textView.setText(actionName);
        textView.setOnClickListener(listener);
    }

    /**
     * Like setLeftAction but with the folder icon, and it also forces the action view visible; the
     * icon still sits on the left.
     */
    public void setRightAction(String actionName, View.OnClickListener listener) {
        setVisible(R.id.action_bar, true);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.add_folder_icon);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(activity, 8.0F));
        textView.setText(actionName);
        textView.setOnClickListener(listener);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Enabled uses btn_title_orange and disabled uses user_profile_dialog_text_blue; in both cases
     * the view is made visible.
     */
    public void setActionEnabled(boolean enabled) {
        textView.setEnabled(enabled);
        if (enabled) {
            textView.setTextColor(enabledColor);
        } else {
            textView.setTextColor(disabledColor);
        }
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * showText first shows the bar, then it is hidden again, leaving the action empty, disabled
     * and without an icon.
     */
    public void addStatusBarFragment() {
        showText("");
        setVisible(R.id.action_bar, false);
        textView.setEnabled(false);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
