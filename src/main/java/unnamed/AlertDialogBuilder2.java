/*
 * Collects alert-dialog settings in a DialogParams2 through chained setters and turns them into a
 * TTAlertStyleDialogFragment. Each setter writes one or two params fields and returns this, so
 * calls can be chained. buildFragment copies the text, layout, colour and gravity fields into an
 * arguments Bundle and hands listeners and the remaining flags to the fragment through its
 * setters. show goes through showAlertNoTag to showAlertWithTag, which builds a fragment and shows
 * it on params.fragmentManager; create only builds. Every build makes a new fragment from the
 * current params, so setter calls made afterwards do not change fragments that were already built.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;

public class AlertDialogBuilder2 implements AlertDialogBuilder {
    /**
     * The only constructor replaces this initial object, so params is the caller's object itself,
     * not a copy; setter calls change it for anyone else holding it.
     */
    DialogParams2 params = new DialogParams2();
    public AlertDialogBuilder2(DialogParams2 params) {
        this.params = params;
    }

    @Override
    public DialogFragment show() {
        return showAlertNoTag();
    }

    @Override
    public DialogFragment create() {
        return buildFragment();
    }

    @Override
    public AlertDialogBuilder setPositiveButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(final int text, final DialogInterface.OnClickListener listener) {
        // The int overload resolves the string through params.activity, so activity must already
        // be set, as DialogFactory2.newParams does, or this call throws a NullPointerException.
        params.positiveText = params.activity.getText(text);
        params.positiveListener = listener;
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(final int text, final DialogInterface.OnClickListener listener) {
        params.negativeText = params.activity.getText(text);
        params.negativeListener = listener;
        return this;
    }

    @Override
    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        params.dismissListener = onDismissListener;
        return this;
    }

    @Override
    public AlertDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        params.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    @Override
    public AlertDialogBuilder setHtmlContent(boolean showExtraButton) {
        // The stored flag is later passed by buildFragment to dialog.setHtmlEnabled.
        params.showExtraButton = showExtraButton;
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    @Override
    public AlertDialogBuilder setContentGravity(int contentGravity) {
        params.contentGravity = contentGravity;
        return this;
    }

    /**
     * Strings, layout, title colour, negative-button flag and content gravity go into the Bundle.
     * themeResId goes to setContentColorRes, showExtraButton to setHtmlEnabled, and the listeners
     * and the two cancel flags go through setters rather than the Bundle.
     */
    public TTAlertStyleDialogFragment buildFragment() {
        TTAlertStyleDialogFragment dialog = new TTAlertStyleDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence("title", params.title);
        args.putCharSequence("content", params.content);
        args.putCharSequence("secondaryContent", params.secondaryContent);
        args.putInt("titleColorRes", params.titleColorRes);
        args.putCharSequence("PositiveButtonText", params.positiveText);
        args.putCharSequence("NegationButtonText", params.negativeText);
        args.putInt("LayoutResId", params.layoutResId);
        args.putBoolean("ShowNegationBtn", params.showNegationButton);
        args.putInt("content_gravity", params.contentGravity);
        dialog.setContentColorRes(params.themeResId);
        dialog.setHtmlEnabled(params.showExtraButton);
        dialog.setDismissListener(params.dismissListener);
        dialog.setPositiveClickListener(params.positiveListener);
        dialog.setNegativeClickListener(params.negativeListener);
        dialog.setCancelableOnTouchOutside(params.canceledOnTouchOutside);
        dialog.setSecondaryClickListener(params.contentClickListener);
        dialog.setArguments(args);
        dialog.setCancelable(params.cancelable);
        return dialog;
    }

    public TTAlertStyleDialogFragment showAlertNoTag() {
        // A null tag adds the fragment without a tag, so FragmentManager.findFragmentByTag cannot
        // find it later.
        return showAlertWithTag(null);
    }

    public TTAlertStyleDialogFragment showAlertWithTag(String tag) {
        TTAlertStyleDialogFragment dialog = buildFragment();
        // show commits a fragment transaction on params.fragmentManager, which must be non-null;
        // newParams fills it from the activity's support FragmentManager.
        dialog.show(params.fragmentManager, tag);
        return dialog;
    }
}
