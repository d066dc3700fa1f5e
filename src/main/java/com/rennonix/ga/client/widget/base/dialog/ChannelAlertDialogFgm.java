/*
 * Confirmation dialog built from a floating layout. The factory stores title and content in the
 * arguments and button visibility in fields. onViewCreated copies these onto the views found in
 * onCreateView, together with the button labels and click listeners. onDismiss notifies an
 * optional listener. The field setters take effect only if called before the view is created.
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

import unnamed.ChannelDialogDismissListener;
import unnamed.SimpleListener;

/**
 * Alert dialog like AlertDialogFgm, except the title is always set and never hidden. On dismissal
 * its callback receives onCancel. Only title, content and button visibility survive recreation;
 * the other settings are plain fields.
 */
public class ChannelAlertDialogFgm extends BaseDialogFgm {
    TextView titleView;
    TextView contentView;
    Button positiveButton;
    Button negativeButton;
    String positiveText;
    String negativeText;
    /**
     * When true, non-empty content is parsed with Html.fromHtml instead of being shown as plain
     * text.
     */
    boolean htmlContent;
    boolean showPositive;
    boolean showNegative;
    private View.OnClickListener positiveListener;
    /**
     * The default negative listener is built around this fragment; positiveListener has no
     * default, so the positive button gets a null listener unless one was set first.
     */
    private View.OnClickListener negativeListener = new ChannelDialogDismissListener(this);
    private SimpleListener dismissListener;

    /**
     * Shows both buttons.
     */
    public static ChannelAlertDialogFgm createWithTitleAndContent(String title, String content) {
        return create(title, content, true, true);
    }

    /**
     * The parameter named show controls the negative button; both flags live on fields, not in the
     * arguments.
     */
    public static ChannelAlertDialogFgm create(String title, String content, boolean showPositive, boolean show) {
        ChannelAlertDialogFgm dialogFgm = new ChannelAlertDialogFgm();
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
        View root;
        // Inflated without a parent, so the root layout parameters are not resolved against the
        // container.
        root = inflater.inflate(R.layout.float_dialog_new_alert_confirm, null);
        titleView = (TextView) root.findViewById(R.id.dialog_title);
        contentView = (TextView) root.findViewById(R.id.dialog_content_second);
        negativeButton = (Button) root.findViewById(R.id.btn_cancel);
        positiveButton = (Button) root.findViewById(R.id.btn_confirm);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Custom labels replace the layout's button text only when non-empty.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        Bundle arguments = getArguments();
        // With no arguments, nothing below runs, including visibility and click listeners.
        if (arguments != null) {
            String title = arguments.getString("title");

            // A null title yields an empty title view.
            titleView.setText(title);
            String content = arguments.getString("content");
            // Empty or null content clears any text set by the layout.
            if (!TextUtils.isEmpty(content)) {
                if (htmlContent) {
                    contentView.setText(Html.fromHtml(content));
                } else {
                    contentView.setText(content);
                }
            } else {
                contentView.setText("");
            }
            // Saved visibility overrides the fields, which fall back to their defaults on
            // recreation.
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
            dismissListener.onCancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showPositive", showPositive);
        outState.putBoolean("showNegative", showNegative);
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
