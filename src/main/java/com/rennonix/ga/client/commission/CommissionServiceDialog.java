/*
 * Shows an iOS-style dialog whose message embeds the service name string. Each of its four views
 * gets a click listener constructed with this dialog. Those listeners can read the service name
 * through the static getServiceName accessor.
 */
package com.rennonix.ga.client.commission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.ServiceDialogCallClickListener;
import unnamed.ServiceDialogCopyClickListener;
import unnamed.ServiceDialogDismissClickListener;
import unnamed.ServiceDialogHotlineClickListener;

public class CommissionServiceDialog extends TTiOSStyleDialogFragment {
    private View closeButton;
    private View confirmButton;
    private View contactButton;
    private TextView messageText;
    private String serviceName;


    /**
     * Returns null until createContentView has run.
     */
    public static String getServiceName(CommissionServiceDialog dialog) {
        return dialog.serviceName;
    }

    public static CommissionServiceDialog newInstance() {
        return new CommissionServiceDialog();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_commission_service, null);
        this.contactButton = contentView.findViewById(R.id.dialog_comission_service_contact_div);
        this.closeButton = contentView.findViewById(R.id.dialog_comission_service_cancel_text);
        this.messageText = (TextView) contentView.findViewById(R.id.dialog_comission_service_message_text);
        this.confirmButton = contentView.findViewById(R.id.dialog_comission_service_confirm_text);
        // The name is loaded before the message, since the message string takes it as its format
        // argument.
        this.serviceName = getString(R.string.text_service_call_name);
        this.messageText.setText(getString(R.string.dialog_commission_service_message_text, serviceName));
        bindListeners();
        return contentView;
    }

    private void bindListeners() {
        // The contact area, cancel text, message text and confirm text each get their own listener
        // object. The cancel text gets the hotline listener, and the confirm text gets the dismiss
        // listener.
        this.contactButton.setOnClickListener(new ServiceDialogCallClickListener(this));
        this.closeButton.setOnClickListener(new ServiceDialogHotlineClickListener(this));
        this.messageText.setOnClickListener(new ServiceDialogCopyClickListener(this));
        this.confirmButton.setOnClickListener(new ServiceDialogDismissClickListener(this));
    }
}
