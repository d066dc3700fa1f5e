/*
 * A two-button choice dialog built as a plain view inside a given parent rather than a window. The
 * constructor inflates the layout and finds its views, and the setters configure text, backgrounds
 * and listeners. show() adds the view to the parent, and dismiss() removes it and zeroes the
 * parent's padding. Both button listeners are wrapped so the dialog closes after the caller's
 * listener runs, and the close button dismisses it directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChoiceDialogView {
    private TextView closeButton;
    private TextView titleView;
    private TextView subtitleView;
    private TextView primaryButton;
    private TextView secondaryButton;
    private Context context;
    private ViewGroup parent;
    private View view;
    private LinearLayout contentLayout;

    public ChoiceDialogView(ViewGroup parent) {
        this.parent = parent;
        context = parent.getContext();
        initViews();
    }

    private void initViews() {
        // Inflated against the parent without attaching, so the view gets parent-built layout
        // params but appears only when show() adds it.
        view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_two_choice_list,
                parent, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.dialog_content);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        subtitleView = (TextView) view.findViewById(R.id.dialog_subtitle);
        primaryButton = (TextView) view.findViewById(R.id.dialog_btn_first);
        secondaryButton = (TextView) view.findViewById(R.id.dialog_btn_second);
        closeButton = (TextView) view.findViewById(R.id.dialog_close);
        bindListeners();
    }

    private void bindListeners() {
        // Giving the content a click listener makes it clickable, so taps inside it are consumed
        // there.
        contentLayout.setOnClickListener(new NoOpClickListener(this));
        closeButton.setOnClickListener(new DismissClickListener3(this));
    }

    private void resetPadding() {
        this.parent.setPadding(0, 0, 0, 0);
    }

    /**
     * Unlike DialogView.show, this puts no padding or tag on the parent.
     */
    public void show() {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        android.view.ViewParent viewParent = this.view.getParent();
        if (viewParent == null) {
            this.parent.addView(this.view, layoutParams);
        } else {
            // When the view is already attached, only its layout params are reapplied.
            this.parent.updateViewLayout(this.view, layoutParams);
        }
    }

    public void dismiss() {
        android.view.ViewParent viewParent = this.view.getParent();
        // Does nothing when the view is not attached, so a second call changes nothing.
        if (viewParent != null) {
            this.parent.removeView(this.view);
            // Padding is zeroed, not restored to any earlier value.
            this.resetPadding();
        }
    }

    public void setBackground(int resource) {
        this.view.setBackgroundResource(resource);
    }

    public void setPrimaryText(String text) {
        this.primaryButton.setText(text);
    }

    public void setPrimaryBackground(int resId) {
        this.primaryButton.setBackgroundResource(resId);
    }

    public void setPrimaryListener(View.OnClickListener listener) {
        this.primaryButton.setOnClickListener(new PrimaryClickListener(this, listener));
    }

    public void setSecondaryText(String text) {
        this.secondaryButton.setText(text);
    }

    public void setSecondaryBackground(int resId) {
        this.secondaryButton.setBackgroundResource(resId);
    }

    public void setSecondaryListener(View.OnClickListener listener) {
        this.secondaryButton.setOnClickListener(new SecondaryClickListener(this,
                listener));
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden button takes no space.
     */
    public void hideSecondaryButton() {
        this.secondaryButton.setVisibility(View.GONE);
    }
}
