/*
 * Popup title bar built on ColorableTabView from the titlebar_popup layout, with a title, a close
 * button, a divider and an optional right-hand action. The action icon starts hidden and appears
 * only once setActionListener is called.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBarDialog extends ColorableTabView {

    private TextView titleView;
    private ImageView closeButton;
    private ImageView iconView;
    private ImageView rightIcon;
    private View divider;
    private View actionView;

    public TitleBarDialog(FragmentActivity activity) {
        super(activity, R.layout.titlebar_popup);
        closeButton = (ImageView) getContentView().findViewById(R.id.close_btn);
        titleView = (TextView) getContentView().findViewById(R.id.title);
        iconView = (ImageView) getContentView().findViewById(R.id.icon);
        rightIcon = (ImageView) getContentView().findViewById(R.id.right_icon);
        divider = getContentView().findViewById(R.id.divider);
        actionView = getContentView().findViewById(R.id.action);
        // Hidden until a listener exists, so the bar shows no action that cannot be tapped.
        rightIcon.setVisibility(View.GONE);
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * Shows the icon but attaches the listener to the separate action view, which is the one that
     * receives taps.
     */
    public void setActionListener(View.OnClickListener listener) {
        rightIcon.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space.
     */
    public void setDividerVisible(boolean visible) {
        if (visible) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the right-hand action icon, not iconView.
     */
    public void setIconResource(int resId) {
        rightIcon.setImageResource(resId);
    }
}
