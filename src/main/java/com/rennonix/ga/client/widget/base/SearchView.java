/*
 * Builds a horizontal row of a cancel button, a single-line text input taking the spare width, a
 * clear button that starts hidden and a search button that starts disabled. The three buttons
 * share one click handler class that tells them apart by identity. The input's text watcher and
 * editor action listener are separate classes that are given this view. Every path to the listener
 * checks it for null first, so with none set the buttons do nothing.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionCallback3;
import unnamed.SearchViewEditorActionListener;
import unnamed.SearchViewTextWatcher;
import unnamed.UiHelper;

/**
 * Search bar: a cancel button, the input field, a clear button and a search button. The listener's
 * onShow is told when cancel is tapped, onDismiss when the input is cleared, and onSelect with the
 * trimmed input when a search is started from the button or the keyboard.
 */
public class SearchView extends LinearLayout {
    private TextView cancelButton;
    private EditText inputView;
    private TextView clearButton;
    private TextView searchButton;
    private ActionCallback3 searchListener;

    public static View getSearchButton(SearchView view) {
        return view.searchButton;
    }

    public static View getClearButton(SearchView view) {
        return view.clearButton;
    }

    /**
     * Same as calling performSearch on the view; it reaches the listener whatever the search
     * button's enabled state is.
     */
    public static void performSearch(SearchView view) {
        view.performSearch();
    }

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = UiHelper.dipToPxInt(context, 8);

        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        cancelButton.setPadding(padding, 0, padding, 0);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setOnClickListener(new ButtonClickListener());
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputView.addTextChangedListener(new SearchViewTextWatcher(this));
        inputView.setOnEditorActionListener(new SearchViewEditorActionListener(this));
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setPadding(padding, 0, padding, 0);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new ButtonClickListener());
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setPadding(padding, 0, padding, 0);
        searchButton.setGravity(Gravity.CENTER);
        // Disabled at start; performSearch itself does not check this state, so it does not stop a
        // search started by other means.
        searchButton.setEnabled(false);
        searchButton.setOnClickListener(new ButtonClickListener());
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setOnSearchListener(ActionCallback3 listener) {
        searchListener = listener;
    }

    public EditText getEditText() {
        return inputView;
    }

    /**
     * Reads and trims the field at call time, so input of only spaces arrives as an empty string.
     */
    public void performSearch() {
        if (searchListener != null) {
            searchListener.onSelect(inputView.getText().toString().trim());
        }
    }

    /**
     * The field is emptied before onDismiss, so the text watcher has already seen the empty text
     * when the listener is told.
     */
    private void clearInput() {
        inputView.setText("");
        if (searchListener != null) {
            searchListener.onDismiss();
        }
    }

    /**
     * Cancel leaves the input text as it is and only tells the listener.
     */
    private void cancel() {
        if (searchListener != null) {
            searchListener.onShow();
        }
    }

    /**
     * A separate instance is made for each button; a click from any other view falls through every
     * branch and does nothing.
     */
    private class ButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                cancel();
            } else if (v == clearButton) {
                clearInput();
            } else if (v == searchButton) {
                performSearch();
            }
        }
    }
}
