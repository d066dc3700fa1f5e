/*
 * Base for full-screen dialogs made of a title, a body that subclasses supply through
 * createContentView, and a negative and a positive button. Title, captions and the visibility and
 * enabled flags live in the arguments Bundle. Setters can therefore run before the view exists,
 * with onCreateView applying them, and on a live view they also update the widgets. Each button
 * gets a listener class built with this fragment, while the caller's own listeners are only stored
 * and returned by the getters. The outside-touch flag is a field, not an argument, and is saved
 * under its own key.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import unnamed.DismissListener;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;

abstract public class TTDialogFragment extends BaseFixedDialogFragment {
    /**
     * Slot for the subclass body; it is emptied before each add.
     */
    private ViewGroup container;
    private View contentView;
    private TextView titleText;
    private Button positiveButton;
    private View.OnClickListener positiveListener;
    private Button negativeButton;
    private View.OnClickListener negativeListener;

    /**
     * Saved and restored under "custom:cancelOnTouchOutSide"; onCreateView applies it to the
     * dialog.
     */
    private boolean cancelOnTouchOutside;

    private DismissListener dismissListener;

    /**
     * Creating the arguments here lets every setter call getArguments without a null check.
     */
    protected TTDialogFragment() {
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass uses the normal style with the fullscreenDialogTheme.
        setStyle(STYLE_NORMAL, R.style.fullscreenDialogTheme);
        if (savedInstanceState != null) {
            // Read back before the arguments so onCreateView sees the restored flag.
            cancelOnTouchOutside = savedInstanceState.getBoolean("custom:cancelOnTouchOutSide", false);
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }

            // Saved captions and title are copied into the arguments; a missing or null value
            // falls back to the empty title or the default caption.
            if (savedInstanceState.containsKey(ARG_TITLE)) {
                args.putString(ARG_TITLE, savedInstanceState.getString(ARG_TITLE, ""));
            }

            if (savedInstanceState.containsKey(ARG_POSITIVE_BTN_CAPTION)) {
                args.putString(ARG_POSITIVE_BTN_CAPTION, savedInstanceState.getString(ARG_POSITIVE_BTN_CAPTION, DEFAULT_POSITIVE_CAPTION));
            }

            if (savedInstanceState.containsKey(ARG_NEGATIVE_BTN_CAPTION)) {
                args.putString(ARG_NEGATIVE_BTN_CAPTION, savedInstanceState.getString(ARG_NEGATIVE_BTN_CAPTION, DEFAULT_NEGATIVE_CAPTION));
            }

            if (savedInstanceState.containsKey(ARG_IS_SHOW_TITLE)) {
                args.getBoolean(ARG_IS_SHOW_TITLE, savedInstanceState.getBoolean(ARG_IS_SHOW_TITLE, true));
            }

            if (savedInstanceState.containsKey(ARG_IS_SHOW_NEGATIVE_BTN)) {
                args.getBoolean(ARG_IS_SHOW_NEGATIVE_BTN, savedInstanceState.getBoolean(ARG_IS_SHOW_NEGATIVE_BTN, true));
            }

            if (savedInstanceState.containsKey(ARG_IS_SHOW_POSITIVE_BTN)) {
                args.getBoolean(ARG_IS_SHOW_POSITIVE_BTN, savedInstanceState.getBoolean(ARG_IS_SHOW_POSITIVE_BTN, true));
            }

            if (savedInstanceState.containsKey(ARG_POSITIVE_BTN_ENABLED)) {
                args.getBoolean(ARG_POSITIVE_BTN_ENABLED, savedInstanceState.getBoolean(ARG_POSITIVE_BTN_ENABLED, true));
            }

            if (savedInstanceState.containsKey(ARG_NEGATIVE_BTN_ENABLED)) {
                args.getBoolean(ARG_NEGATIVE_BTN_ENABLED, savedInstanceState.getBoolean(ARG_NEGATIVE_BTN_ENABLED, true));
            }

            setArguments(args);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("custom:cancelOnTouchOutSide", cancelOnTouchOutside);
        // Each argument is written with the same default onCreateView would use, so an unset key
        // is saved as that default.
        Bundle args = getArguments();
        if (args != null) {
            outState.putString(ARG_TITLE, args.getString(ARG_TITLE, ""));
            outState.putString(ARG_POSITIVE_BTN_CAPTION, args.getString(ARG_POSITIVE_BTN_CAPTION, DEFAULT_POSITIVE_CAPTION));
            outState.putString(ARG_NEGATIVE_BTN_CAPTION, args.getString(ARG_NEGATIVE_BTN_CAPTION, DEFAULT_NEGATIVE_CAPTION));
            outState.putBoolean(ARG_POSITIVE_BTN_ENABLED, args.getBoolean(ARG_POSITIVE_BTN_ENABLED, true));
            outState.putBoolean(ARG_NEGATIVE_BTN_ENABLED, args.getBoolean(ARG_NEGATIVE_BTN_ENABLED, true));
            outState.putBoolean(ARG_IS_SHOW_TITLE, args.getBoolean(ARG_IS_SHOW_TITLE, true));
            outState.putBoolean(ARG_IS_SHOW_POSITIVE_BTN, args.getBoolean(ARG_IS_SHOW_NEGATIVE_BTN, true));
            outState.putBoolean(ARG_IS_SHOW_NEGATIVE_BTN, args.getBoolean(ARG_IS_SHOW_POSITIVE_BTN, true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching; the dialog framework adds the view
        // itself.
        contentView = inflater.inflate(R.layout.fgm_dialog_tt, container, false);
        titleText = (TextView) contentView.findViewById(R.id.text_title);
        this.container = (ViewGroup) contentView.findViewById(R.id.custom_container);
        negativeButton = (Button) contentView.findViewById(R.id.btn_neg);
        positiveButton = (Button) contentView.findViewById(R.id.btn_pos);

        // Defaults when a key is missing: empty title, the DEFAULT captions, and every part
        // visible and enabled.
        Bundle args = getArguments();
        if (args != null) {
            titleText.setText(args.getString(ARG_TITLE, ""));
            negativeButton.setText(args.getString(ARG_NEGATIVE_BTN_CAPTION, DEFAULT_NEGATIVE_CAPTION));
            positiveButton.setText(args.getString(ARG_POSITIVE_BTN_CAPTION, DEFAULT_POSITIVE_CAPTION));
            if (args.getBoolean(ARG_IS_SHOW_TITLE, true)) {
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }

            if (args.getBoolean(ARG_IS_SHOW_NEGATIVE_BTN, true)) {
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            if (args.getBoolean(ARG_IS_SHOW_POSITIVE_BTN, true)) {
                positiveButton.setVisibility(View.VISIBLE);
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            negativeButton.setEnabled(args.getBoolean(ARG_NEGATIVE_BTN_ENABLED, true));
            positiveButton.setEnabled(args.getBoolean(ARG_POSITIVE_BTN_ENABLED, true));
        }

        // Both listener classes are attached whether or not the caller set its own listeners.
        negativeButton.setOnClickListener(new NegativeClickListener(this));

        positiveButton.setOnClickListener(new PositiveClickListener(this));

        // createContentView receives the outer container parameter, not this.container. The result
        // is placed into the custom slot after any earlier views are removed.
        View body = createContentView(inflater, container, savedInstanceState);
        this.container.removeAllViews();
        this.container.addView(body);

        // Applies a flag set before the dialog existed, since setCancelOnTouchOutside only touches
        // a dialog it can find.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);

        return contentView;
    }

    abstract protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    public View.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public View.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismiss handling runs first, and the optional listener is called after it.
        super.onDismiss(dialog);

        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Set whether to show negative button.<br>
     * 设置是否显示Negative按钮。
     */
    public void setNegativeVisible(boolean visible) {
        // The argument keeps the choice for later view creation; a live button is updated at once.
        getArguments().putBoolean(ARG_IS_SHOW_NEGATIVE_BTN, visible);
        if (negativeButton != null) {
            negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set click listener of negative button.<br>
     * 设置Negative按钮的按钮监听器。
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        // Stored only and returned by getNegativeListener; no widget is touched, so it can be set
        // at any time.
        this.negativeListener = negativeListener;
    }

    /**
     * Set click listener of positive button.<br>
     * 设置Positive按钮的按钮监听器。
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        // Stored only and returned by getPositiveListener.
        this.positiveListener = positiveListener;
    }

    /**
     * Set text of negative button.<br>
     * 设置Negative按钮文字。
     */
    public void setNegativeText(String text) {
        // Kept in the arguments so a later onCreateView uses this text rather than
        // DEFAULT_NEGATIVE_CAPTION.
        getArguments().putString(ARG_NEGATIVE_BTN_CAPTION, text);
        if (negativeButton != null) {
            negativeButton.setText(text);
        }
    }

    /**
     * Set text of positive button.<br>
     * 设置Positive按钮文字。
     */
    public void setPositiveText(String text) {
        getArguments().putString(ARG_POSITIVE_BTN_CAPTION, text);
        if (positiveButton != null) {
            positiveButton.setText(text);
        }
    }

    /**
     * Set whether positive button to be clickable.<br>
     * 设置positive按钮是否可点击。
     */
    public void setPositiveEnabled(boolean enabled) {
        getArguments().putBoolean(ARG_POSITIVE_BTN_ENABLED, enabled);
        if (positiveButton != null) {
            // On a live button the enabled state is updated directly. The stored flag is applied
            // through setEnabled in onCreateView.
            positiveButton.setEnabled(enabled);
        }
    }

    /**
     * Set text of the title at the top of the dialog.<br>
     * 设置对话框头部分的标题文字。
     */
    public void setTitle(String title) {
        // Stored in the arguments as well, so ImagePreviewDialogFragment.newInstance can call it
        // before any view exists.
        getArguments().putString(ARG_TITLE, title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Set whether to cancel dialog when touched outside of the dialog.<br>
     * 设置是否当触摸到对话框外时取消对话框。
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        // Before the dialog exists, only the field is set and onCreateView applies it.
        this.cancelOnTouchOutside = cancel;
        Dialog dlg = getDialog();
        if (dlg != null) {
            dlg.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        }
    }

    /**
     * Captions used whenever the arguments hold no caption of their own.
     */
    protected static final String DEFAULT_POSITIVE_CAPTION = "确定";
    protected static final String DEFAULT_NEGATIVE_CAPTION = "取消";
    protected static final String ARG_TITLE = "arg_title";
    private static final String ARG_POSITIVE_BTN_CAPTION = "arg_pos_btn_text";
    private static final String ARG_NEGATIVE_BTN_CAPTION = "arg_neg_btn_text";
    private static final String ARG_IS_SHOW_TITLE = "arg_is_show_title";
    private static final String ARG_IS_SHOW_NEGATIVE_BTN = "arg_is_show_neg_btn";
    private static final String ARG_IS_SHOW_POSITIVE_BTN = "arg_is_show_pos_btn";
    private static final String ARG_POSITIVE_BTN_ENABLED = "arg_pos_btn_enable";
    private static final String ARG_NEGATIVE_BTN_ENABLED = "arg_neg_btn_enable";
}
