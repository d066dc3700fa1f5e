/*
 * Shows a plain dimmed dialog with no title, built from the picture-requirement layout. Its one
 * operation button is handled by ImageRequireDismissListener, which gets this fragment. The back
 * key or a tap outside also closes it.
 */
package com.rennonix.ga.client.goddess.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.ImageRequireDismissListener;

public class GoddessImageRequireDialogFragment extends BaseFixedDialogFragment {

    public static GoddessImageRequireDialogFragment newInstance() {
        return new GoddessImageRequireDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_DimBackground);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false, so its layout parameters are
        // resolved while the dialog still adds the view itself.
        View rootView = inflater.inflate(R.layout.layout_picture_require_dialog, container, false);
        rootView.findViewById(R.id.operation_button).setOnClickListener(new ImageRequireDismissListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done in onViewCreated, where the dialog already exists, so getDialog is usable here.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
