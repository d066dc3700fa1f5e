/*
 * Adds a text field with a length counter and a tip line to the base alert-style dialog.
 * bindContent reads the hint, initial text, tip, input type and length limits from the arguments
 * bundle, and the public setters can change them later. updateCounter keeps the counter label and
 * the input length filter in step with minLength and maxLength. The listeners attached in
 * bindClickListeners get the fragment itself and reach its private state through the static
 * accessors at the end. bindClickListeners and bindContent use the view fields without null
 * checks, so bindViews has to run first.
 */
package com.rennonix.ga.client.widget.summer.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.ClearEditTextListener;
import unnamed.CancelClickListener3;
import unnamed.ConfirmClickListener6;
import unnamed.EditTextWatcher3;
import unnamed.EditFragmentActionListener;
import unnamed.UiHelper;

public class TTEditAlertStyleDialogFragment extends TTAlertStyleDialogFragment {

  private EditText editText;
  private View clearButton;
  private TextView counterText;
  private TextView tipsText;
  /**
   * Zero means no lower limit; a positive value starts the confirm button disabled in bindContent,
   * and listeners read it through getMinLength.
   */
  private int minLength;
  /**
   * Zero means unlimited; a positive value also installs an InputFilter.LengthFilter of that size
   * on the field.
   */
  private int maxLength;
  /**
   * Kept as passed in the arguments so listeners can read it later through getInitialText.
   */
  private String initialText;

  @Override
  protected void bindViews(View view) {
    super.bindViews(view);
    clearButton = view.findViewById(R.id.clear_ok);
    editText = (EditText) view.findViewById(R.id.edittext);
    counterText = (TextView) view.findViewById(R.id.edit_counter);
    tipsText = (TextView) view.findViewById(R.id.edit_tips);
  }

  @Override
  protected void bindClickListeners() {
    // Each listener receives this fragment rather than single views, and reaches its fields
    // through the static accessors below.
    editText.setOnClickListener(new EditFragmentActionListener(this));
    positiveButton.setOnClickListener(new ConfirmClickListener6(this));
    negativeButton.setOnClickListener(new CancelClickListener3(this));
    clearButton.setOnClickListener(new ClearEditTextListener(this));
    editText.addTextChangedListener(new EditTextWatcher3(this));
  }

  private void clearTips() {
    if (tipsText != null) {
      tipsText.setText("");
      // INVISIBLE rather than GONE keeps the tip's space in the layout, so the dialog does not
      // change height when the tip clears.
      tipsText.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected int getLayoutResId() {
    // A positive "LayoutResId" argument replaces the default layout; a missing key reads as 0, and
    // 0 or a negative value falls back to the default below.
    if (getArguments() != null) {
      int resId = getArguments().getInt("LayoutResId", 0);
      if (resId > 0) {
        return resId;
      }
    }
    return R.layout.ttdialog_edit_alert_style;
  }

  @Override
  protected void bindContent(Bundle arguments) {
    String hint = arguments.getString("editHint");
    initialText = arguments.getString("editText");
    String tips = arguments.getString("tips");
    int inputType = arguments.getInt("editInputType", InputType.TYPE_CLASS_TEXT);
    minLength = arguments.getInt("editMinLength", 0);
    maxLength = arguments.getInt("editMaxLength", 0);
    // With editMinLength 3 the button starts disabled; if the key is absent or 0 it starts
    // enabled.
    positiveButton.setEnabled(minLength <= 0);
    // Applies the limits just read to the counter label and the input filter.
    updateCounter();
    if (!TextUtils.isEmpty(hint)) {
      editText.setHint(hint);
    }
    if (!TextUtils.isEmpty(initialText)) {
      editText.setText(initialText);
      clearButton.setVisibility(View.VISIBLE);
      // The cursor moves to the end first, then selectAll selects the whole text, so the first
      // keystroke replaces it.
      editText.setSelection(initialText.length());
      editText.selectAll();
    }
    setTips(tips);
    // The input type is applied last, after the hint and text are in place.
    editText.setInputType(inputType);
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
    // updateCounter checks counterText for null, so calling this before the views are bound only
    // stores the value.
    updateCounter();
  }

  public void setMinLength(int minLength) {
    this.minLength = minLength;
    updateCounter();
  }

  public void setInputType(int inputType) {
    // Before bindViews has run the field is null and the call does nothing; the same holds for
    // setText and setHint.
    if (editText != null) {
      editText.setInputType(inputType);
    }
  }

  public void setText(CharSequence text) {
    if (editText != null) {
      editText.setText(text);
    }
  }

  public void setTips(CharSequence tips) {
    if (tipsText != null) {
      if (TextUtils.isEmpty(tips)) {
        tipsText.setVisibility(View.INVISIBLE);
      } else {
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText(tips);
      }
    }
  }

  public void setHint(CharSequence hint) {
    if (editText != null) {
      editText.setHint(hint);
    }
  }

  private void updateCounter() {
    if (counterText != null) {
      // Either limit being non-zero shows the counter, e.g. 4 typed characters with maxLength 20
      // fill the template with 4 and 20.
      if (maxLength != 0 || minLength != 0) {
        counterText.setVisibility(View.VISIBLE);
        counterText.setText(getString(R.string.summer_dialog_edit_counter_template, editText.length(), maxLength));
      } else {
        counterText.setVisibility(View.GONE);
      }
      if (editText != null) {
        // With no maximum an empty filter array is set, which also removes any filters set on the
        // field before.
        editText.setFilters(maxLength > 0
            ? new InputFilter[] {new InputFilter.LengthFilter(maxLength)}
            : new InputFilter[0]);
      }
    }
  }

  public String getInputText() {
    // Surrounding whitespace is dropped, so "  ab " returns "ab"; returns "" if the views are not
    // bound yet.
    return editText != null ? editText.getText().toString().trim() : "";
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    UiHelper.showKeyboardDelayed(getActivity(), editText);
  }

  /**
   * These static accessors give the listener classes read access to private fields and to
   * clearTips.
   */
  public static EditText getEditText(final TTEditAlertStyleDialogFragment fragment) {
    return fragment.editText;
  }

  public static void hideTips(final TTEditAlertStyleDialogFragment fragment) {
    fragment.clearTips();
  }

  public static View getClearButton(final TTEditAlertStyleDialogFragment fragment) {
    return fragment.clearButton;
  }

  public static int getMinLength(final TTEditAlertStyleDialogFragment fragment) {
    return fragment.minLength;
  }

  public static String getInitialText(final TTEditAlertStyleDialogFragment fragment) {
    return fragment.initialText;
  }

  public static int getMaxLength(final TTEditAlertStyleDialogFragment fragment) {
    return fragment.maxLength;
  }

  public static TextView getCounterText(final TTEditAlertStyleDialogFragment fragment) {
    return fragment.counterText;
  }
}
