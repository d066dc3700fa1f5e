/*
 * Transparent confirmation dialog for deleting a room. The caller supplies the confirm action and
 * the cancel button uses a fixed listener. A click on the root view goes to a separate close
 * listener.
 */
package com.rennonix.ga.client.guild.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.DeleteRoomDialogCancelListener;
import unnamed.DeleteRoomDialogCloseListener;

public class DeleteChannelRoomDialog extends BaseFixedDialogFragment {

    /**
     * Must be set before the view is created, because onCreateView attaches it once and a later
     * call does not reach the shown button.
     */
    private View.OnClickListener confirmListener;

    private View.OnClickListener cancelListener = new DeleteRoomDialogCancelListener(this);

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent theme comes from the style resource.
        setStyle(STYLE_NORMAL, R.style.GuildDialogTransparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The buttons are bound here, so they work as soon as the view exists.
        View view = inflater.inflate(R.layout.delete_room_dailog, container, false);
        view.findViewById(R.id.btn_confirm).setOnClickListener(confirmListener);
        view.findViewById(R.id.room_delete_cancel).setOnClickListener(cancelListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here, since onCreateView has already returned the inflated view.
        this.getView().setOnClickListener(new DeleteRoomDialogCloseListener(this));
    }
}
