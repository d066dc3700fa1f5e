/*
 * Dialog that shows a title and one block of text in the content area supplied to its
 * TTDialogFragment base.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.R;

public class TextDialogFragment extends TTDialogFragment {
    
    public static TextDialogFragment newInstance(String title, String text) {
        TextDialogFragment fgm = new TextDialogFragment();
        fgm.setTitle(title);
        fgm.setText(text);
        fgm.setCancelOnTouchOutside(true);
        return fgm;
    }

    private View rootView;

    private TextView textView;
    
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_text, container, false);
        textView = (TextView) rootView.findViewById(R.id.content_text);
        // Reads the text back from the arguments, falling back to an empty string if none was
        // stored.
        textView.setText(getArguments().getString("arg_text", ""));
        return rootView;
    }
    
    /**
     * Writes into the argument bundle, so getArguments() must already be non-null; the visible
     * text is updated only once the view exists.
     */
    public void setText(String text) {
        getArguments().putString("arg_text", text);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
