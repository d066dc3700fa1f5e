/*
 * Dialog that asks whether to turn circle message notifications on or off. newInstance stores the
 * mode in the fragment arguments, and createContentView reads it back to choose the confirm
 * label's text and colour. The root view, confirm and cancel views share one click listener built
 * with this fragment, and getListener exposes the ToggleAction given to setListener so that
 * listener can reach it.
 */
package com.rennonix.ga.client.gamecircles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.MsgBlockAlertClickListener;
import unnamed.ToggleAction;

public class MsgBlockAlertFragment extends TTiOSStyleDialogFragment {
    private boolean isReceive;
    private View rootView;
    private ToggleAction listener;
    private View.OnClickListener clickListener = new MsgBlockAlertClickListener(this);

    /**
     * Static accessor to the private listener; returns null until setListener has been called.
     */
    public static ToggleAction getListener(MsgBlockAlertFragment fragment) {
        return fragment.listener;
    }

    /**
     * The mode is kept in the arguments Bundle, so it is still there when the fragment is
     * recreated.
     */
    public static MsgBlockAlertFragment newInstance(boolean isReceive) {
        MsgBlockAlertFragment fragment = new MsgBlockAlertFragment();
        Bundle args = new Bundle();
        args.putBoolean("type_msg_is_receive", isReceive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, with a theme whose name indicates a bottom
        // animation.
        setStyle(0, R.style.DialogFullStyleAnimBottom);
    }

    public void setListener(ToggleAction listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg_block, container, false);
        rootView.setOnClickListener(this.clickListener);
        // True selects the accent orange label, false the off colour label.
        isReceive = getArguments().getBoolean("type_msg_is_receive");
        if (isReceive) {
            ((TextView) rootView.findViewById(R.id.circle_msg_confirm)).setText("接收通知");
            ((TextView) rootView.findViewById(R.id.circle_msg_confirm)).setTextColor(ResourceHelper.getColor(R.color.text_accent_orange));
        } else {
            ((TextView) rootView.findViewById(R.id.circle_msg_confirm)).setText("不接收通知");
            ((TextView) rootView.findViewById(R.id.circle_msg_confirm)).setTextColor(ResourceHelper.getColor(R.color.msg_block_text_off));
        }
        rootView.findViewById(R.id.circle_msg_confirm).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.circle_msg_cancel).setOnClickListener(this.clickListener);
        rootView.setOnClickListener(this.clickListener);
        return rootView;
    }

}
