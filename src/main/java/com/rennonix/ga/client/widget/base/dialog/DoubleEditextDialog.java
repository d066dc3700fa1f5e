/*
 * Dialog with a title and two text inputs, each paired with an image for clearing it. The
 * constructor builds the default positive listener, two text watchers and one clear-image
 * listener, all holding this fragment. onCreateView finds the views. onViewCreated applies the
 * title from the arguments, the button listeners and any queued hints and texts, then attaches the
 * watchers and the clear listener.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClearTextClickListener;
import unnamed.DoubleEditDismissListener;
import unnamed.FirstClearWatcher;
import unnamed.SecondClearWatcher;

public class DoubleEditextDialog extends BaseDialogFgm {
    TextView titleView;
    EditText firstEditText;
    EditText secondEditText;
    public ImageView firstImage;
    public ImageView secondImage;
    Button positiveButton;
    Button negativeButton;
    /**
     * Hints and texts are applied by index through getEditText, so each list may hold at most two
     * entries, and they must be filled before the view is created.
     */
    List<String> hints;
    List<String> texts;
    TextWatcher firstTextWatcher;
    TextWatcher secondTextWatcher;
    View.OnClickListener imageClickListener;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public DoubleEditextDialog() {
        this.hints = new ArrayList<String>(2);
        this.texts = new ArrayList<String>(2);
        this.positiveListener = new DoubleEditDismissListener(this);
        this.firstTextWatcher = new FirstClearWatcher(this);
        this.secondTextWatcher = new SecondClearWatcher(this);
        this.imageClickListener = new ClearTextClickListener(this);
    }

    /**
     * Listener of the OK button; it must be set before the view is created.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * Returns null for any index other than 0 or 1, and before onCreateView has run.
     */
    public EditText getEditText(int index) {
        EditText result = null;
        switch (index) {
            case 0:
                result = firstEditText;
                break;
            case 1:
                result = secondEditText;
                break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_double_edittext, null);
        titleView = (TextView) v.findViewById(R.id.dialog_title);
        // positiveButton is the view with id dialog_btn_cancel and negativeButton the one with
        // dialog_btn_ok, so the default positive listener goes on the cancel-id button.
        positiveButton = (Button) v.findViewById(R.id.dialog_btn_cancel);
        negativeButton = (Button) v.findViewById(R.id.dialog_btn_ok);
        firstEditText = (EditText) v.findViewById(R.id.et_input_1);
        secondEditText = (EditText) v.findViewById(R.id.et_input_2);
        firstImage = (ImageView) v.findViewById(R.id.img_clear_text_1);
        secondImage = (ImageView) v.findViewById(R.id.img_clear_text_2);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, holding the title under dialogtitle.
        String title = getArguments().getString("dialogtitle");
        titleView.setText(title);
        // A null listener is simply not set.
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }
        if (hints.size() > 0) {
            for (int i = 0; i < hints.size(); i++) {
                getEditText(i).setHint(hints.get(i));
            }
        }
        if (texts.size() > 0) {
            for (int i = 0; i < texts.size(); i++) {
                getEditText(i).setText(texts.get(i));
            }
        }
        // The watchers are added after the initial texts, so setting those texts does not trigger
        // them.
        firstEditText.addTextChangedListener(firstTextWatcher);
        secondEditText.addTextChangedListener(secondTextWatcher);
        // One listener serves both clear images.
        firstImage.setOnClickListener(imageClickListener);
        secondImage.setOnClickListener(imageClickListener);
    }
}
