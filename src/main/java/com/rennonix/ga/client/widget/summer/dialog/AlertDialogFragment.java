/*
 * Builds and shows a simple alert dialog. The title, body, optional second body, title colour and
 * button labels travel in the fragment's argument Bundle. Button visibility, HTML rendering, label
 * overrides and click listeners live in fields that the caller sets before the dialog is shown.
 * Every static factory funnels into createWithArguments, which fills the Bundle and the two
 * visibility flags. onCreateView only inflates the layout and caches its views, and onViewCreated
 * then restores the flags from saved state, reads the arguments and pushes everything into those
 * views.
 */
package com.rennonix.ga.client.widget.summer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.AlertDismissListener;
import unnamed.DismissCallback;

public class AlertDialogFragment extends BaseDialogFgm {

    /**
     * These are fallbacks for when the arguments carry no button label; an empty label leaves the
     * layout's own button text in place.
     */
    String positiveText = "";
    String negativeText = "";
    /**
     * These labels are set through setPositiveOverride and setNegativeOverride and are applied
     * after the argument labels, so a non-empty override wins over them.
     */
    String positiveOverride = "";
    String negativeOverride = "";
    /**
     * When true, both content strings go through Html.fromHtml instead of being set as plain text;
     * it is read only in onViewCreated, so it must be set before the view is created.
     */
    boolean htmlEnabled = false;
    /**
     * These are kept in fields rather than in the arguments, and are carried into an instance the
     * system recreates through the saved instance state.
     */
    boolean positiveButtonVisible;
    boolean negativeButtonVisible;
    /**
     * This is invoked from onDismiss after the superclass has handled the dismissal, and only when
     * non-null.
     */
    private DismissCallback dismissListener;
    /**
     * This stays null until setPositiveClickListener is called; onViewCreated attaches whatever it
     * holds at that moment, so a later assignment does not reach the button.
     */
    private View.OnClickListener positiveClickListener;
    /**
     * The negative button gets an AlertDismissListener bound to this fragment unless
     * setNegativeClickListener replaces it before the view is created.
     */
    private View.OnClickListener negativeClickListener = new AlertDismissListener(this);
    TextView titleView;
    TextView contentView;
    TextView secondaryContentView;
    Button negativeButton;
    Button positiveButton;

    public AlertDialogFragment() {
    }

    /**
     * This passes its argument as the body with no title and shows both buttons.
     */
    public static AlertDialogFragment createWithTitle(String content) {
        return createWithFlags(null, content, true, true);
    }

    public static AlertDialogFragment createWithTitleAndContent(String title, String content) {
        return createWithFlags(title, content, true, false);
    }

    /**
     * Uses custom button labels and colours the title with R.color.text_highlight_red; only the
     * positive button is visible.
     */
    public static AlertDialogFragment createWithButtons(String title, String content, String negativeBtn, String positiveBtn) {
        return createWithArguments(title, content, null, R.color.text_highlight_red, negativeBtn, positiveBtn, true, false);
    }

    /**
     * Same as createWithButtons, but with the negative button visible as well.
     */
    public static AlertDialogFragment createWithButtonsCancelable(String title, String content, String negativeBtn, String positiveBtn) {
        return createWithArguments(title, content, null, R.color.text_highlight_red, negativeBtn, positiveBtn, true, true);
    }

    /**
     * Builds exactly the same dialog as createWithButtonsCancelable.
     */
    public static AlertDialogFragment createWithButtonsDismissable(String title, String content, String negativeBtn, String positiveBtn) {
        return createWithArguments(title, content, null, R.color.text_highlight_red, negativeBtn, positiveBtn, true, true);
    }

    public static AlertDialogFragment createWithTitleAndContentCancelable(String title, String content) {
        return createWithFlags(title, content, true, true);
    }

    /**
     * A title colour of 0 keeps the layout's colour, and null labels keep the layout's own button
     * texts.
     */
    public static AlertDialogFragment createWithFlags(String title, String content, boolean positiveButtonVisible, boolean negativeButtonVisible) {
        return createWithArguments(title, content, null, 0, null, null, positiveButtonVisible, negativeButtonVisible);
    }

    public static AlertDialogFragment createWithSecondaryContent(String title, String content, String secondaryContent, boolean positiveButtonVisible, boolean negativeButtonVisible) {
        return createWithArguments(title, content, secondaryContent, 0, null, null, positiveButtonVisible, negativeButtonVisible);
    }

    /**
     * The key names written here must match the ones read in onViewCreated, for example
     * "NegationButtonText" for the negative label.
     */
    public static AlertDialogFragment createWithArguments(String title, String content, String secondaryContent, int titleColorRes, String negativeBtn, String positiveBtn, boolean positiveButtonVisible, boolean negativeButtonVisible) {
        AlertDialogFragment f = new AlertDialogFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("content", content);
        b.putString("contentSecond", secondaryContent);
        b.putInt("titleColorRes", titleColorRes);
        b.putString("NegationButtonText", negativeBtn);
        b.putString("PositiveButtonText", positiveBtn);
        f.setPositiveButtonVisible(positiveButtonVisible);
        f.setNegativeButtonVisible(negativeButtonVisible);
        f.setArguments(b);
        return f;
    }

    public void setHtmlEnabled(boolean htmlEnabled) {
        this.htmlEnabled = htmlEnabled;
    }

    public void setPositiveButtonVisible(boolean isVisible) {
        this.positiveButtonVisible = isVisible;
    }

    public void setNegativeButtonVisible(boolean isVisible) {
        this.negativeButtonVisible = isVisible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container argument is not used.
        View view = inflater.inflate(R.layout.dialog_new_alert_confirm, null);
        this.titleView = (TextView) view.findViewById(R.id.dialog_title);
        this.contentView = (TextView) view.findViewById(R.id.dialog_content);
        this.secondaryContentView = (TextView) view.findViewById(R.id.dialog_content_second);
        this.negativeButton = (Button) view.findViewById(R.id.dialog_cancel);
        this.positiveButton = (Button) view.findViewById(R.id.dialog_confirm);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved values replace the fields, which on a recreated instance hold their defaults; the
        // current field values serve as fallbacks when a key is missing.
        if(savedInstanceState != null) {
            this.positiveButtonVisible = savedInstanceState.getBoolean("positiveButtonVisible", this.positiveButtonVisible);
            this.negativeButtonVisible = savedInstanceState.getBoolean("negativeButtonVisible", this.negativeButtonVisible);
        }
        // With no arguments nothing below runs, so texts, visibility and click listeners all stay
        // as the layout defines them.
        Bundle b = this.getArguments();
        if(b != null) {
            this.negativeText = b.getString("NegationButtonText", this.negativeText);
            this.positiveText = b.getString("PositiveButtonText", this.positiveText);
            if(!TextUtils.isEmpty(this.positiveText)) {
                this.positiveButton.setText(this.positiveText);
            }

            if(!TextUtils.isEmpty(this.negativeText)) {
                this.negativeButton.setText(this.negativeText);
            }

            // Overrides are applied after the argument labels; for example, an argument label "OK"
            // with an override "Got it" shows "Got it".
            if(!TextUtils.isEmpty(this.positiveOverride)) {
                this.positiveButton.setText(this.positiveOverride);
            }

            if(!TextUtils.isEmpty(this.negativeOverride)) {
                this.negativeButton.setText(this.negativeOverride);
            }

            // An empty or missing title hides the title view entirely.
            String e = b.getString("title");
            if(TextUtils.isEmpty(e)) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setText(e);
            }

            String content = b.getString("content");
            String second = b.getString("contentSecond");
            // The body colour depends on whether a second body exists: the dark title colour when
            // the body is alone, and the action text colour when a second body follows.
            if(!TextUtils.isEmpty(content)) {
                if(TextUtils.isEmpty(second)) {
                    this.contentView.setTextColor(this.getResources().getColor(R.color.title_text_dark));
                } else {
                    this.contentView.setTextColor(this.getResources().getColor(R.color.title_action_text));
                }

                if(this.htmlEnabled) {
                    this.contentView.setText(Html.fromHtml(content));
                } else {
                    this.contentView.setText(content);
                }
            } else {
                // The body is cleared but left visible, unlike the second content view below,
                // which is hidden when empty.
                this.contentView.setText("");
            }

            if(!TextUtils.isEmpty(second)) {
                if(this.htmlEnabled) {
                    this.secondaryContentView.setText(Html.fromHtml(second));
                } else {
                    this.secondaryContentView.setText(second);
                }

                this.secondaryContentView.setVisibility(View.VISIBLE);
            } else {
                this.secondaryContentView.setText("");
                this.secondaryContentView.setVisibility(View.GONE);
            }

            // A missing key reads as 0, and only positive resource ids recolour the title, so
            // factories passing 0 keep the layout colour.
            int titleColorRes = b.getInt("titleColorRes", 0);
            if(titleColorRes > 0) {
                this.titleView.setTextColor(this.getResources().getColor(titleColorRes));
            }

            // Visibility uses the flags as restored above, and listeners are attached last; a null
            // positive listener leaves the positive button with no click handler.
            this.updatePositiveButtonVisibility(this.positiveButtonVisible);
            this.updateNegativeButtonVisibility(this.negativeButtonVisible);
            this.positiveButton.setOnClickListener(this.positiveClickListener);
            this.negativeButton.setOnClickListener(this.negativeClickListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onViewCreated.
        outState.putBoolean("positiveButtonVisible", this.positiveButtonVisible);
        outState.putBoolean("negativeButtonVisible", this.negativeButtonVisible);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }
    }

    /**
     * This takes effect only if it is called before onViewCreated runs.
     */
    public void setPositiveOverride(String positiveOverride) {
        this.positiveOverride = positiveOverride;
    }

    public void setNegativeOverride(String negativeOverride) {
        this.negativeOverride = negativeOverride;
    }

    private void updateNegativeButtonVisibility(boolean isVisible) {
        if(isVisible) {
            this.negativeButton.setVisibility(View.VISIBLE);
        } else {
            this.negativeButton.setVisibility(View.GONE);
        }

    }

    private void updatePositiveButtonVisibility(boolean isVisible) {
        if(isVisible) {
            this.positiveButton.setVisibility(View.VISIBLE);
        } else {
            this.positiveButton.setVisibility(View.GONE);
        }

    }

    public void setPositiveClickListener(View.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(View.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }
}
