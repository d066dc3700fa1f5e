/*
 * Keeps a chat's account, name and pin flag in the fragment arguments. newInstance writes them,
 * and onCreate reads them back into fields, so they survive re-creation. onCreateView labels the
 * pin entry from canKeepTop. One MessageLongClickActionListener, built on this dialog, serves both
 * entries.
 */
package com.rennonix.ga.client.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.MessageLongClickActionListener;

/**
 * Long-press menu of a chat in the chat list: pin or unpin it, or delete it with its messages.
 * pinned is the chat's current pin flag.
 */
public class MessageLongClickDialog extends BaseDialogFgm {
    /**
     * These keys pair newInstance with onCreate; renaming one side breaks the other.
     */
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_NAME = "name";
    private static final String KEY_PINNED = "pinned";

    public String account;
    String name;
    /** True when the chat is not pinned yet, so the menu pins it. */
    public boolean canKeepTop;

    public static MessageLongClickDialog newInstance(String account, String name, int pinned) {
        MessageLongClickDialog dialog = new MessageLongClickDialog();
        Bundle args = new Bundle();
        args.putString(KEY_ACCOUNT, account);
        args.putString(KEY_NAME, name);
        args.putInt(KEY_PINNED, pinned);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getArguments().getString(KEY_ACCOUNT);
        name = getArguments().getString(KEY_NAME);
        // Only 0 means unpinned; any other value, e.g. 1, makes canKeepTop false, and the entry
        // offers to cancel the pin.
        canKeepTop = getArguments().getInt(KEY_PINNED) == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_item_longclick, container, false);
        ((TextView) view.findViewById(R.id.message_long_click_title)).setText(name);
        TextView pinView = (TextView) view.findViewById(R.id.message_long_click_menu_ding);
        // The label follows canKeepTop: keep-top when unpinned, cancel-top when pinned.
        pinView.setText(canKeepTop ? R.string.message_keep_top : R.string.message_cancel_top);
        // A single listener instance handles both the pin entry and the delete entry.
        View.OnClickListener listener = new MessageLongClickActionListener(this);
        pinView.setOnClickListener(listener);
        view.findViewById(R.id.message_long_click_menu_delete).setOnClickListener(listener);
        return view;
    }
}
