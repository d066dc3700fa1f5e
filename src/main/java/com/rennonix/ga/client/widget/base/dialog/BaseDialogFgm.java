/*
 * Base dialog fragment that applies DialogStyle in onCreate and, once the activity exists, sets
 * whether a touch outside cancels the dialog. setCancelableOnTouchOutside only stores the flag, so
 * it must be called before onActivityCreated to take effect.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;

public class BaseDialogFgm extends BaseFixedDialogFragment {
    boolean cancelableOnTouchOutside = true;

    public void setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }
}
