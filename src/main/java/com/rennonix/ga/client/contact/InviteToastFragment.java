/*
 * Dialog fragment that shows the current user's nickName in both its title and username views. A
 * click anywhere on its root view goes to DismissInviteToastListener, and a touch outside the
 * dialog cancels it.
 */
package com.rennonix.ga.client.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.DismissInviteToastListener;
import unnamed.ManagerProxy;
import unnamed.AccountService;

public class InviteToastFragment extends BaseFixedDialogFragment {

    public static InviteToastFragment newInstance() {
        return new InviteToastFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL. The theme takes effect only if set before the dialog
        // is created, which is why it is set in onCreate.
        setStyle(0, R.style.BaseDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_toast_layout_main, container);
        view.setOnClickListener(clickListener);

        String name = ManagerProxy.getManager(AccountService.class).getMyInfo().nickName;
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView refId = (TextView) view.findViewById(R.id.username);
        // Both text views receive the same nickName value.
        title.setText(name);
        refId.setText(name);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by onActivityCreated, so getDialog() can be configured here.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Initialised at construction, so it is non-null when onCreateView attaches it.
     */
    View.OnClickListener clickListener = new DismissInviteToastListener(this);
}
