/*
 * Builds a horizontal row holding a single-line input field, which takes all spare width, and a
 * fixed search button. The button's click and the keyboard's editor action both end in
 * performSearch. That method reads the field at that moment and calls the listener's two methods
 * in turn; with no listener set, a search does nothing.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.SearchBar;
import unnamed.SearchListener2;
import unnamed.UiHelper;

/**
 * Search bar of the guild and room search pages: the input field and a search button. A search,
 * from the button or the keyboard, tells the listener onSearch and then onSearchText with the
 * trimmed input.
 */
public class SearchBarView extends LinearLayout implements SearchBar, View.OnClickListener,
        TextView.OnEditorActionListener {
    private EditText inputView;
    private SearchListener2 searchListener;

    public SearchBarView(Context context) {
        this(context, null);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = UiHelper.dipToPxInt(context, 8);

        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputView.setOnEditorActionListener(this);
        // Width 0 with weight 1 gives the field whatever width the button leaves.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setPadding(padding, 0, padding, 0);
        searchButton.setGravity(Gravity.CENTER);
        searchButton.setOnClickListener(this);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    @Override
    public EditText getEditText() {
        return inputView;
    }

    @Override
    public void setOnSearchListener(SearchListener2 listener) {
        searchListener = listener;
    }

    @Override
    public void onClick(View v) {
        performSearch();
    }

    /**
     * actionId is not checked, so any editor action starts a search, and true is always returned
     * so the keyboard's own handling does not run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter sends a down and an up event, and only the down one searches, so one
        // press gives one search; a null event, as from the keyboard's search action, searches.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        performSearch();
        return true;
    }

    private void performSearch() {
        if (searchListener != null) {
            searchListener.onSearch();
            // Trimming makes whitespace-only input arrive as an empty string.
            searchListener.onSearchText(inputView.getText().toString().trim());
        }
    }
}
