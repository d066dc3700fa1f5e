/*
 * Shows a confirmation dialog from an inflated layout with a title row, content text and two
 * buttons. The factories put title and content into the arguments and set button visibility on
 * fields. onViewCreated applies labels, title, content, visibility and click listeners to the
 * views that onCreateView found. onDismiss reports every dismissal to the optional dismissListener
 * as onConfirm. The setters only change fields, so they must be called before the view is created
 * to have any effect.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.AlertDialogDismissListener2;
import unnamed.SimpleCallback;

/**
 * Alert dialog with an optional title, plain or HTML content and up to two buttons. Only title and
 * content are kept in the arguments, and button visibility in the saved state. Button texts, the
 * HTML flag and the listeners are plain fields, so they must be set again if the fragment is
 * recreated.
 */
public class AlertDialogFgm extends BaseDialogFgm {
    TextView titleView;
    TextView contentView;
    Button positiveButton;
    Button negativeButton;
    View titleContainer;
    String positiveText;
    String negativeText;
    /**
     * When true, non-empty content is parsed with Html.fromHtml instead of being shown as plain
     * text.
     */
    boolean htmlContent = false;
    boolean showPositive;
    boolean showNegative;
    private View.OnClickListener positiveListener;
    /**
     * The default negative listener is built around this fragment; positiveListener has no
     * default, so the positive button gets a null listener unless setPositiveListener was called
     * first.
     */
    private View.OnClickListener negativeListener = new AlertDialogDismissListener2(this);
    private SimpleCallback dismissListener;

    /**
     * Passes a null title, so onViewCreated hides the title row; both buttons are shown.
     */
    public static AlertDialogFgm createWithTitle(String content) {
        return create(null, content, true, true);
    }

    /**
     * Title and content with only the positive button visible.
     */
    public static AlertDialogFgm createWithContent(String title, String content) {
        return create(title, content, true, false);
    }

    /**
     * Title and content with both buttons visible.
     */
    public static AlertDialogFgm createWithButtons(String title, String content) {
        return create(title, content, true, true);
    }

    /**
     * The visibility flags go onto fields rather than into the arguments; the parameter named show
     * controls the negative button.
     */
    public static AlertDialogFgm create(String title, String content, boolean showPositive, boolean show) {
        AlertDialogFgm dialogFgm = new AlertDialogFgm();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        dialogFgm.setPositiveVisible(showPositive);
        dialogFgm.setNegativeVisible(show);
        dialogFgm.setArguments(args);
        return dialogFgm;
    }

    public void setHtmlContent(boolean htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setPositiveVisible(boolean showPositive) {
        this.showPositive = showPositive;
    }

    public void setNegativeVisible(boolean showNegative) {
        this.showNegative = showNegative;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters are not resolved against the
        // container; the view fields are valid only from here on.
        View root = inflater.inflate(R.layout.dialog_tempgroup_exist_confirm, null);
        titleView = (TextView) root.findViewById(R.id.dialog_title);
        contentView = (TextView) root.findViewById(R.id.dialog_content);
        negativeButton = (Button) root.findViewById(R.id.dialog_btn_cancel);
        positiveButton = (Button) root.findViewById(R.id.dialog_btn_ok);
        titleContainer = root.findViewById(R.id.row_title);
        return root;
    }

    public void setDismissListener(SimpleCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Custom button labels replace the layout's text only when they are non-empty.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        Bundle arguments = getArguments();
        // With no arguments, everything below is skipped, including visibility and click
        // listeners.
        if (arguments != null) {
            String title = arguments.getString("title");

            // A null or empty title hides the whole title row, not just the text.
            if (TextUtils.isEmpty(title)) {
                titleContainer.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            String content = arguments.getString("content");
            if (!TextUtils.isEmpty(content)) {
                if (htmlContent) {
                    contentView.setText(Html.fromHtml(content));
                } else {
                    contentView.setText(content);
                }
            } else {
                // Empty or null content clears any text set by the layout.
                contentView.setText("");
            }
            // Saved visibility overrides the fields, which fall back to their defaults when the
            // fragment is recreated.
            if (savedInstanceState != null) {
                showPositive = savedInstanceState.getBoolean("showPositive", showPositive);
                showNegative = savedInstanceState.getBoolean("showNegative", showNegative);
            }
            applyPositiveVisibility(showPositive);
            applyNegativeVisibility(showNegative);
            positiveButton.setOnClickListener(positiveListener);
            negativeButton.setOnClickListener(negativeListener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onConfirm();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showPositive", showPositive);
        outState.putBoolean("showNegative", showNegative);
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }


    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    private void applyNegativeVisibility(boolean visible) {
        if (visible) {
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    private void applyPositiveVisibility(boolean visible) {
        if (visible) {
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
