/*
 * Shows a warning dialog with a close image, a cancel view and a confirm button, taking click
 * listeners from the caller. The setters must run before onCreateView, because listeners are
 * attached only when the view is inflated; a null listener leaves that view with none. The close
 * image always receives a CloseClickListener3 built with this dialog.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import unnamed.CloseClickListener3;

public class RootWarningDialogFgm extends BaseDialogFgm {

    /**
     * Built once per instance during field initialisation.
     */
    private View.OnClickListener closeListener = new CloseClickListener3(this);

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener extraListener;

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setExtraListener(View.OnClickListener extraListener) {
        this.extraListener = extraListener;
    }

    public static RootWarningDialogFgm newInstance() {
        RootWarningDialogFgm fgm = new RootWarningDialogFgm();
        fgm.setCancelableOnTouchOutside(false);
        return fgm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not laid out against the container.
        View rootView = inflater.inflate(R.layout.dialog_warning_root, null);
        rootView.findViewById(R.id.imageViewClose).setOnClickListener(closeListener);

        // The cancel listener goes on warning_root_tv, which is looked up as a plain View.
        View buttonCancel = rootView.findViewById(R.id.warning_root_tv);
        Button buttonConfirm = (Button) rootView.findViewById(R.id.buttonConfirm);

        if (cancelListener != null) {
            buttonCancel.setOnClickListener(cancelListener);
        }

        if (confirmListener != null) {
            buttonConfirm.setOnClickListener(confirmListener);
        }

        return rootView;
    }


}
