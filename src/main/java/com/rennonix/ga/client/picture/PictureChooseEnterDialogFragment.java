/*
 * Chooser dialog with four entries: take a photo, choose my photo, choose a friend's photo, and
 * cancel. Those four views and the content root all share one ChooseDialogClickListener. That
 * listener receives this fragment and reads the content view and the callback through the static
 * accessors. The callback comes only from setCallback and is null if that was never called.
 */
package com.rennonix.ga.client.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.ActionCallback2;
import unnamed.ChooseDialogClickListener;

public class PictureChooseEnterDialogFragment extends TTiOSStyleDialogFragment{

    private View contentView;

    private ActionCallback2 callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.tt_tranparent_dialog_style);
    }

    public void setCallback(ActionCallback2 callback) {
        this.callback = callback;
    }

    public static PictureChooseEnterDialogFragment newInstance() {
        return new PictureChooseEnterDialogFragment();
    }
    /**
     * This field initializer runs when the fragment is constructed, so the listener exists before
     * createContentView uses it.
     */
    private View.OnClickListener clickListener = new ChooseDialogClickListener(this);
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_picture_choose_enter, null);
        // Clicks on the root outside the four entries also go to the shared listener.
        contentView.setOnClickListener(clickListener);
        contentView.findViewById(R.id.take_photo).setOnClickListener(clickListener);
        contentView.findViewById(R.id.choose_my_photo).setOnClickListener(clickListener);
        contentView.findViewById(R.id.choose_friend_photo).setOnClickListener(clickListener);
        contentView.findViewById(R.id.cancel).setOnClickListener(clickListener);

        return contentView;
    }

    /**
     * Static accessors give the click listener access to private fields.
     */
    public static View getContentView(PictureChooseEnterDialogFragment fragment) {
        return fragment.contentView;
    }

    public static ActionCallback2 getCallback(PictureChooseEnterDialogFragment fragment) {
        return fragment.callback;
    }

}
