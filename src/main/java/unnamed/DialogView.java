/*
 * A one-button dialog drawn as a view inside a given parent. show() marks the parent's tag, pads
 * the parent and attaches the view. attachView() attaches it without touching the parent, and
 * dismiss() detaches it and zeroes the parent's padding. The primary button's listener is wrapped
 * in DismissingClickListener so the dialog closes after it runs, and the close button dismisses it
 * through CancelClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DialogView {
    private TextView closeButton;
    private TextView primaryButton;
    private TextView subtitleView;
    private TextView titleView;
    private Context context;
    private ViewGroup parent;
    private View view;

    public DialogView(ViewGroup parent) {
        this.parent = parent;
        context = parent.getContext();
        initViews();
    }

    private void initViews() {
        // Not attached at inflation; attachView adds it later with the layout params built here.
        view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, parent, false);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        subtitleView = (TextView) view.findViewById(R.id.dialog_subtitle);
        primaryButton = (TextView) view.findViewById(R.id.dialog_yes);
        closeButton = (TextView) view.findViewById(R.id.dialog_close);
        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Pads the parent in multiples of the one-dp pixel value: 4 left and right, 1 top and 7
     * bottom. With a one-dp value of 2 px, that gives 8, 2, 8 and 14 px.
     */
    private void applyPadding() {
        int px = UiHelper.dipToPxInt(context, 1);
        int horizontal = px * 4;
        int bottom = px * 7;
        this.parent.setPadding(horizontal, px, horizontal, bottom);
    }

    private void resetPadding() {
        this.parent.setPadding(0, 0, 0, 0);
    }

    public void show() {
        // Sets the parent's tag to Boolean true before padding and attaching; attachView alone
        // does neither.
        this.parent.setTag(true);
        this.applyPadding();
        this.attachView();
    }

    public void attachView() {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        android.view.ViewParent viewParent = this.view.getParent();
        // The first call adds the view; later calls only reapply its layout params.
        if (viewParent == null) {
            this.parent.addView(this.view, layoutParams);
        } else {
            this.parent.updateViewLayout(this.view, layoutParams);
        }
    }

    public void dismiss() {
        android.view.ViewParent viewParent = this.view.getParent();
        // Skips everything when the view is not attached, so dismissing twice changes nothing.
        if (viewParent != null) {
            this.parent.removeView(this.view);
            // Padding is set to zero, not restored, even when attachView was used and no padding
            // was applied.
            this.resetPadding();
        }
    }

    public void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    public void setTitle(String text) {
        this.titleView.setText(text);
    }

    public void setSubtitle(int resId) {
        this.subtitleView.setText(resId);
    }

    public void setSubtitle(String text) {
        this.subtitleView.setText(text);
    }

    public void setSubtitleHtml(String html) {
        // The subtitle is parsed as HTML, so markup in the string is rendered rather than shown as
        // text.
        this.subtitleView.setText(Html.fromHtml(html));
    }

    public void setPrimaryBackground(int resource) {
        this.primaryButton.setBackgroundResource(resource);
    }

    public void setBackground(int resource) {
        this.view.setBackgroundResource(resource);
    }

    public void setPrimaryText(int text2) {
        this.primaryButton.setText(text2);
    }

    public void setPrimaryListener(View.OnClickListener onClickListener) {
        // Each call replaces the earlier listener, and the wrapper dismisses the dialog after
        // calling it.
        this.primaryButton.setOnClickListener(new DismissingClickListener(this, onClickListener));
    }
}
