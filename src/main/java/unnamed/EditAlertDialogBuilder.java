/*
 * Extends the alert builder so the same params and setters produce a
 * TTEditAlertStyleDialogFragment that has an input field. buildEditFragment writes the alert
 * arguments plus hint, tips, initial text, length bounds and input type into the Bundle. It also
 * pushes the edit values to the fragment through setters. Both buildFragment and create lead to
 * it, so show, showAlertWithTag and create all return the edit fragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;

public class EditAlertDialogBuilder extends AlertDialogBuilder2 implements EditDialogBuilder {
    public EditAlertDialogBuilder(DialogParams2 params) {
        super(params);
    }

    /**
     * Overridden so the inherited show and showAlertWithTag also build the edit fragment
     * rather than a plain alert.
     */
    @Override
    public TTAlertStyleDialogFragment buildFragment() {
        return buildEditFragment();
    }

    public TTEditAlertStyleDialogFragment buildEditFragment() {
        TTEditAlertStyleDialogFragment dialog = new TTEditAlertStyleDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence("title", params.title);
        args.putCharSequence("content", params.content);
        args.putCharSequence("secondaryContent", params.secondaryContent);
        args.putInt("titleColorRes", params.titleColorRes);
        args.putCharSequence("PositiveButtonText", params.positiveText);
        args.putCharSequence("NegationButtonText", params.negativeText);
        args.putInt("LayoutResId", params.layoutResId);
        args.putBoolean("ShowNegationBtn", params.showNegationButton);
        args.putCharSequence("editHint", params.hint);
        args.putCharSequence("tips", params.tips);
        args.putCharSequence("editText", params.editText);
        args.putInt("editMinLength", params.editMinLength);
        args.putInt("editMaxLength", params.editMaxLength);
        args.putInt("editInputType", params.editInputType);

        dialog.setContentColorRes(params.themeResId);
        dialog.setHtmlEnabled(params.showExtraButton);
        dialog.setDismissListener(params.dismissListener);
        dialog.setPositiveClickListener(params.positiveListener);
        dialog.setNegativeClickListener(params.negativeListener);

        dialog.setCancelableOnTouchOutside(params.canceledOnTouchOutside);
        dialog.setSecondaryClickListener(params.contentClickListener);

        // The edit values go both into the Bundle above and through these setters; when adding an
        // edit field, keep the two places in step.
        dialog.setInputType(params.editInputType);
        dialog.setHint(params.hint);
        dialog.setText(params.editText);
        dialog.setMaxLength(params.editMaxLength);
        dialog.setMinLength(params.editMinLength);
        dialog.setTips(params.tips);

        dialog.setArguments(args);
        dialog.setCancelable(params.cancelable);
        return dialog;
    }

    @Override
    public DialogFragment create() {
        // Returns the more specific edit type directly. The result matches the inherited create,
        // which would reach the same method through the overridden buildFragment.
        return buildEditFragment();
    }
}
