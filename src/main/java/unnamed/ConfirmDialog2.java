/*
 * Extends ConfirmDialog over the default title-and-text layout. It adds a second confirm button
 * built in code, an optional extra button found in the layout, and helpers that show or hide the
 * close button, the default button and the content area. When no listener is given, the default
 * button sends the hosting activity a back press. Each helper looks its views up in the dialog's
 * content view, so that view must already be in place.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.base.util.ScreenUtils;

public class ConfirmDialog2 extends ConfirmDialog {

    private TextView confirmButton2;
    private TextView extraButton;

    public ConfirmDialog2(FragmentActivity activity) {
        super(activity, R.layout.layout_dialog_default_title_text, true);
    }

    public ConfirmDialog2(FragmentActivity activity, boolean isShowConfirmButton) {
        super(activity, R.layout.layout_dialog_default_title_text, isShowConfirmButton);
    }

    @Override
    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        // The title icon is set again each time a listener is set.
        showImage(R.id.dialog_icon, R.drawable.bg_title_icon);
        // A null listener falls back to DialogBackClickListener2, which hides the keyboard and
        // presses back.
        setItemClickListener(R.id.text_button_g,
                buttonClickListener != null ? buttonClickListener : new DialogBackClickListener2(this));

    }

    public void setConfirmText(String text, View.OnClickListener listener) {
        // Each call builds a new TextView and hands it to addViewButton, so setConfirmEnabled2
        // only reaches the one from the latest call.
        confirmButton2 = new TextView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        confirmButton2.setLayoutParams(layoutParams);
        confirmButton2.setGravity(Gravity.CENTER);
        confirmButton2.setTextColor(getColor(R.drawable.text_cl_text1_confirm_button));
        confirmButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getDimension(R.dimen.msg_info_dialog_tips_textsize));
        // 12dp of horizontal padding, for example 36px at density 3.
        int padding = (int) ScreenUtils.dpToPx(activity, 12);
        confirmButton2.setPadding(padding, 0, padding, 0);
        confirmButton2.setText(text);
        addViewButton(confirmButton2, listener);
    }

    public void setBackEnabled(boolean isEnabled) {
        setCloseButtonVisible(isEnabled);
    }

    public void setConfirmEnabled2(boolean isEnabled) {
        // Does nothing until setConfirmText has built the button.
        if (confirmButton2 != null) {
            confirmButton2.setEnabled(isEnabled);
        }
    }

    private TextView findExtraButton() {
        // Falls back to a button found earlier when the layout has no text_button_2.
        View button = getContentView().findViewById(R.id.text_button_2);
        if (button != null) {
            extraButton = (TextView) button;
        }
        return extraButton;
    }

    public void setExtraButton(String text, View.OnClickListener listener) {
        extraButton = findExtraButton();
        if (null != extraButton) {
            extraButton.setText(text);
            // 10dp of padding on every side.
            int pading = UiHelper.dipToPxInt(activity, 10);
            extraButton.setPadding(pading, pading, pading, pading);
            extraButton.setOnClickListener(listener);
        }
    }

    public void setCloseButtonVisible(boolean isVisible) {
        if (isVisible) {
            getContentView().findViewById(R.id.dialog_close).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            getContentView().findViewById(R.id.dialog_close).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the default button but keeps its space.
     */
    public void isSpecialActivity() {
        View button = getContentView().findViewById(R.id.text_button_g);
        if (button != null) {
            button.setVisibility(View.INVISIBLE);
        }
    }

    public void setContentVisible(boolean isVisible) {
        View contentRoot = getContentView().findViewById(R.id.dialog_content);
        if (contentRoot != null) {
            if (isVisible) {
                contentRoot.setVisibility(View.VISIBLE);
            } else {
                // GONE here, so the content area takes no space at all.
                contentRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as setContentVisible.
     */
    public void toggleContent(boolean isShown) {
        setContentVisible(isShown);
    }
}
