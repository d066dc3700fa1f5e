/*
 * Mutable holder for every dialog setting, filled by DialogFactory2 and the builders and read by
 * buildFragment and buildEditFragment; its fields are public and nothing validates them.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

public class DialogParams2 {
    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    public CharSequence title;
    public CharSequence content;
    public CharSequence secondaryContent;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence editText;
    public CharSequence hint;
    /**
     * Only buildEditFragment reads tips, and no factory method sets it; createEditDialog puts its
     * tips argument into hint instead.
     */
    public CharSequence tips;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnDismissListener dismissListener;
    public View.OnClickListener contentClickListener;
    public int themeResId;
    public int layoutResId;
    public int titleColorRes;
    public boolean showExtraButton;
    public boolean canceledOnTouchOutside;
    public boolean showNegationButton;
    /**
     * Only these two fields have non-default starting values. Other ints start at 0 and booleans
     * at false, so an unset layoutResId or themeResId reaches the fragment as 0.
     */
    public int contentGravity = Gravity.CENTER;
    public int editMaxLength;
    public int editMinLength;
    public int editInputType;
    public boolean cancelable = true;

}
