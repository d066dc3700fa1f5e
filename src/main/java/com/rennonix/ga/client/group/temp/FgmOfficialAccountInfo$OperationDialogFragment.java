package com.rennonix.ga.client.group.temp;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.ManagerProxy;
import unnamed.OperationDialogClickListener;
import unnamed.TableComponentProvider;

/**
 * The owning fragment is passed through the constructor rather than through arguments, and the
 * ValidFragment lint check is suppressed for that.
 */
@SuppressLint("ValidFragment")
public class FgmOfficialAccountInfo$OperationDialogFragment extends TTiOSStyleDialogFragment {

    private TextView titleText;
    public final FgmOfficialAccountInfo ownerInfo;
    private View.OnClickListener clickListener = new OperationDialogClickListener(this);

    public FgmOfficialAccountInfo$OperationDialogFragment(FgmOfficialAccountInfo self) {
        this.ownerInfo = self;
    }

    public static TextView getTitleText(FgmOfficialAccountInfo$OperationDialogFragment self) {
        return self.titleText;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(2130903476, container, false);
        titleText = (TextView) contentView.findViewById(2131625688);
        View shareButton = contentView.findViewById(2131625689);
        View unscirbeButton = contentView.findViewById(2131625690);
        // Called after titleText is bound; before that, refreshTitle does nothing.
        refreshTitle();
        shareButton.setOnClickListener(clickListener);
        unscirbeButton.setOnClickListener(clickListener);
        return contentView;
    }

    /**
     * Does nothing until the content view exists. The owner's accountInfo and its officialConfig
     * must be non-null.
     */
    public void refreshTitle() {
        if (titleText != null) {
            TableComponentProvider service = ManagerProxy.getManager(TableComponentProvider.class);
            String format = service.getTableComponentByDescription(FgmOfficialAccountInfo.getAccountInfo(ownerInfo).officialConfig.dialogTitleDescription);
            // The looked-up text serves as a format pattern with the display name as its only
            // argument, e.g. "%s" yields just the name.
            titleText.setText(String.format(format, FgmOfficialAccountInfo.getAccountInfo(ownerInfo).displayName));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the owner's operationFlag however the dialog was closed.
        ownerInfo.operationFlag = 0;
    }
}
