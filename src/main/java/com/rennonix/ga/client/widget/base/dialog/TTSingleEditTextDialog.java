/*
 * Shows a single-line text input dialog with a title, an optional hint, an optional length counter
 * and two buttons. The title travels in the argument bundle from newInstance. Initial text, hint,
 * button text, listeners and the length limit are plain fields that onViewCreated applies once, so
 * they must be set before the view is created. onCreateView only looks up the views and wires the
 * clear button, onViewCreated fills them, and onActivityCreated makes the dialog cancel on an
 * outside touch and asks for the keyboard.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.ClearTextClickListener2;
import unnamed.EditTextWatcher2;
import unnamed.LeftClickListener;
import unnamed.UiHelper;

public class TTSingleEditTextDialog extends BaseFixedDialogFragment {

    private EditText editText;
    private Button rightButton, leftButton;
    private TextView titleView;
    String title;
    public TextView counterView;
    private TextView hintView;
    private String hintText;
    private View.OnClickListener rightClickListener;
    private boolean allowEmpty = false;
    private View.OnClickListener leftClickListener = new LeftClickListener(this);
    private String rightButtonText;

    /**
     * These static accessors hand the private edit text, empty flag and right button of a given
     * dialog to code outside this class.
     */
    public static EditText getEditText(TTSingleEditTextDialog dialog) {
        return dialog.editText;
    }

    public static boolean isAllowEmpty(TTSingleEditTextDialog dialog) {
        return dialog.allowEmpty;
    }

    public static Button getRightButton(TTSingleEditTextDialog dialog) {
        return dialog.rightButton;
    }

    /**
     * The title is stored under the title argument key, which onViewCreated reads back.
     */
    public static TTSingleEditTextDialog newInstance(String title) {
        TTSingleEditTextDialog frag = new TTSingleEditTextDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    String initialText;
    public void setInitialText(String text) {
        this.initialText = text;
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttdialog_edittext, null);
        titleView = (TextView) view.findViewById(R.id.ttdialog_title);
        editText = (EditText) view.findViewById(R.id.ttdialog_edittext);
        counterView = (TextView) view.findViewById(R.id.ttdialog_text_counter);
        leftButton = (Button) view.findViewById(R.id.ttdialog_confirm);
        rightButton = (Button) view.findViewById(R.id.ttdialog_right);

        hintView = (TextView) view.findViewById(R.id.ttdialog_hint);

        clearButton = view.findViewById(R.id.ttdialog_clear_edit_text);
        clearButton.setOnClickListener(clearClickListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            titleView.setText(title);
        }

        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        }

        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        }

        // Initial text makes the clear button visible and ends with the whole text selected, since
        // selectAll overrides the caret placed at the end just before it.
        if (!TextUtils.isEmpty(initialText)) {
            editText.setText(initialText);
            clearButton.setVisibility(View.VISIBLE);
            editText.setSelection(initialText.length());
            editText.selectAll();
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }

        if (!TextUtils.isEmpty(hintText)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(hintText);
        } else {
            hintView.setVisibility(View.GONE);
        }

        // Runs updateCounter again now that the views exist, because setMaxLength may have been
        // called earlier while counterView and editText were still null.
        updateCounter();
        // The right button starts disabled even when initial text is present; the text watcher
        // added next receives this dialog.
        rightButton.setEnabled(false);
        editText.addTextChangedListener(new EditTextWatcher2(this));

        // The dismiss listener is only applied here, so setting the field after this point is not
        // picked up by this method.
        if (dismissListener != null) {
            getDialog().setOnDismissListener(dismissListener);
        }


    }

    public int maxLength = 0;
    public View clearButton;
    private View.OnClickListener clearClickListener = new ClearTextClickListener2(this);

    public void setMaxLength(int max) {
        this.maxLength = max;
        updateCounter();
    }

    /**
     * Does nothing while maxLength is 0 or less. Otherwise it shows the counter using the
     * length_limit string with the current length and the limit, for example 3 and 20 for three
     * characters under a 20-character limit. It also installs a LengthFilter that replaces any
     * filters already on the edit text.
     */
    private void updateCounter() {
        if (maxLength > 0) {
            if (counterView != null) {
                counterView.setVisibility(View.VISIBLE);
                counterView.setText(getString(R.string.length_limit, editText.length(), maxLength));
            }
            if (editText != null) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }
    }

    /**
     * Returns an empty string before onCreateView has run.
     */
    public String getText() {
        return editText != null ? editText.getText().toString() : "";
    }

    DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        UiHelper.showKeyboardDelayed(getActivity(), editText);
    }


    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

}
