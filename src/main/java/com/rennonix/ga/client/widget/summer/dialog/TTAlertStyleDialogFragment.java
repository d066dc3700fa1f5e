/*
 * A base alert dialog whose layout, title, body, second body, button labels, title colour and body
 * gravity come from the argument Bundle. Subclasses can replace the layout, view binding, listener
 * wiring and body binding through the protected hooks. onCreateView inflates getLayoutResId, then
 * calls bindViews and bindClickListeners. onViewCreated reads the arguments, decides button
 * visibility from whether labels are present, and delegates the body text to bindContent. Clicks
 * go through adapter objects that hold this fragment, and the DialogInterface listeners sit in
 * public fields.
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

import unnamed.NegativeClickAdapter;
import unnamed.PositiveClickAdapter;
import unnamed.SecondaryClickAdapter;

public class TTAlertStyleDialogFragment extends BaseDialogFgm {

    protected String positiveText = "";
    protected String negativeText = "";

    /**
     * This is a style resource applied with setTextAppearance in bindContent; 0 keeps the
     * automatic colour choice.
     */
    protected int contentColorRes = 0;
    protected boolean htmlEnabled = false;
    /**
     * These are overwritten in onViewCreated whenever arguments exist, so the defaults apply only
     * when there are none.
     */
    protected boolean positiveVisible = true;
    protected boolean negativeVisible = true;

    protected TextView titleView;
    protected TextView contentView;
    protected TextView secondaryContentView;
    protected Button negativeButton;
    public Button positiveButton;

    private static final String TAG = TTAlertStyleDialogFragment.class.getSimpleName();
    public DialogInterface.OnClickListener positiveClickListener;
    public DialogInterface.OnClickListener negativeClickListener;

    protected DialogInterface.OnDismissListener dismissListener;
    /**
     * This is read only in bindClickListeners, so it must be set before onCreateView to have any
     * effect.
     */
    private View.OnClickListener secondaryClickListener;

    public TTAlertStyleDialogFragment() {
    }

    /**
     * Returns the simple class name, usable as a fragment tag.
     */
    public static String getTagName() {
        return TAG;
    }

    public void setHtmlEnabled(boolean htmlEnabled) {
        this.htmlEnabled = htmlEnabled;
    }

    public void setContentColorRes(int contentColorRes) {
        this.contentColorRes = contentColorRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container is not used.
        View view = inflater.inflate(getLayoutResId(), null);
        this.bindViews(view);
        this.bindClickListeners();
        return view;
    }

    protected void bindClickListeners() {
        // The adapters are created once per view and hold this fragment rather than a listener.
        this.positiveButton.setOnClickListener(new PositiveClickAdapter(this));
        this.negativeButton.setOnClickListener(new NegativeClickAdapter(this));
        // The second content view gets a click adapter only when a secondary listener was set
        // before this runs and the layout has that view.
        if(this.secondaryClickListener != null && this.secondaryContentView != null) {
            this.secondaryContentView.setOnClickListener(new SecondaryClickAdapter(this));
        }

    }

    protected void bindViews(View view) {
        this.titleView = (TextView) view.findViewById(R.id.dialog_title);
        this.contentView = (TextView) view.findViewById(R.id.dialog_content);
        this.secondaryContentView = (TextView) view.findViewById(R.id.dialog_content_second);
        this.negativeButton = (Button) view.findViewById(R.id.dialog_cancel);
        this.positiveButton = (Button) view.findViewById(R.id.dialog_confirm);
    }

    /**
     * A custom layout must contain dialog_confirm and dialog_cancel, because bindClickListeners
     * uses them without null checks; a missing or non-positive "LayoutResId" falls back to the
     * default layout.
     */
    protected int getLayoutResId() {
        if(this.getArguments() != null) {
            int s = this.getArguments().getInt("LayoutResId", 0);
            if(s > 0) {
                return s;
            }
        }

        return R.layout.dialog_new_alert_confirm;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = this.getArguments();
        if(b != null) {
            this.negativeText = b.getString("NegationButtonText", this.negativeText);
            this.positiveText = b.getString("PositiveButtonText", this.positiveText);
            // A button shows only with a non-empty label. The positive one hides otherwise, while
            // the negative one falls back to the "ShowNegationBtn" flag, which defaults to false.
            // For example, labels "" and "Cancel" show only Cancel.
            if(!TextUtils.isEmpty(this.positiveText)) {
                this.positiveButton.setText(this.positiveText);
                this.positiveVisible = true;
            } else {
                this.positiveVisible = false;
            }

            if(!TextUtils.isEmpty(this.negativeText)) {
                this.negativeButton.setText(this.negativeText);
                this.negativeVisible = true;
            } else {
                this.negativeVisible = b.getBoolean("ShowNegationBtn", false);
            }

            String e = b.getString("title");
            if(TextUtils.isEmpty(e)) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setText(e);
            }

            this.bindContent(b);
            int titleColorRes = b.getInt("titleColorRes", 0);
            if(titleColorRes > 0) {
                this.titleView.setTextColor(this.getResources().getColor(titleColorRes));
            }

            this.updatePositiveButtonVisibility(this.positiveVisible);
            this.updateNegativeButtonVisibility(this.negativeVisible);
        }
    }

    protected void bindContent(Bundle b) {
        String content = b.getString("content");
        // This reads "secondaryContent", not the "contentSecond" key that AlertDialogFragment
        // uses, so Bundles built for one do not fill the other's second body.
        String second = b.getString("secondaryContent");
        // The null checks let a custom layout omit either content view.
        if(this.contentView != null) {
            // A missing "content_gravity" key reads as 0.
            this.contentView.setGravity(b.getInt("content_gravity"));
            if(!TextUtils.isEmpty(content)) {
                // An explicit contentColorRes outranks the with- and without-secondary colors. The
                // builders hand in a text style (DialogFactory2's R.style.ttcc_*), whose text colour
                // is applied.
                if(this.contentColorRes > 0) {
                    this.contentView.setTextAppearance(this.getContext(), this.contentColorRes);
                } else if(TextUtils.isEmpty(second)) {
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
                this.contentView.setText("");
            }
        }

        if(this.secondaryContentView != null) {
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
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }

    }

    /**
     * This call does nothing before the view exists.
     */
    public void setTitle(String title) {
        if(this.titleView != null) {
            this.titleView.setText(title);
        }

    }

    /**
     * Unlike setTitle, this needs contentView to be bound, so calling it before onCreateView
     * dereferences null; it also leaves the text colour unchanged.
     */
    public void setContent(String content) {
        if(this.htmlEnabled) {
            this.contentView.setText(Html.fromHtml(content));
        } else {
            this.contentView.setText(content);
        }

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

    public void setPositiveClickListener(DialogInterface.OnClickListener listener) {
        this.positiveClickListener = listener;
    }

    public void setNegativeClickListener(DialogInterface.OnClickListener listener) {
        this.negativeClickListener = listener;
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        this.secondaryClickListener = listener;
    }

    /**
     * A static accessor that returns the private secondary listener of the given fragment.
     */
    public static View.OnClickListener getSecondaryClickListener(TTAlertStyleDialogFragment fragment) {
        return fragment.secondaryClickListener;
    }
}
