package unnamed;

/**
 * Watches text changes in the input field to toggle the clear button visibility
 * and enable/disable the send button based on content length.
 */
class SearchTextWatcher5 implements android.text.TextWatcher {
    /**
     * Reference to the owning InputPopupView.
     */
    final InputPopupView owner;

    /**
     * Construct with the owning input view.
     */
    SearchTextWatcher5(InputPopupView inputView) {
        this.owner = inputView;
    }

    /**
     * Runs on every edit, including programmatic setText, and hides any shown error first.
     * Whitespace-only input counts as empty, so "   " hides the clear button.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        owner.hideError();

        // Toggle clear button visibility based on whether the field is empty.
        if (android.text.TextUtils.isEmpty(text.toString().trim())) {
            owner.clearButton.setVisibility(android.view.View.GONE);
        } else {
            owner.clearButton.setVisibility(android.view.View.VISIBLE);
        }

        // Enable send button only when the trimmed text length is at least 4 characters.
        boolean enable = text.toString().trim().length() >= 4;
        // The threshold counts trimmed characters: "ab cd" is 5 and enables send, " abc " is 3 and
        // leaves it disabled.
        owner.sendButton.setEnabled(enable);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    /**
     * The counter uses the untrimmed field length, unlike the trimmed checks in onTextChanged, so
     * spaces are counted here.
     */
    public void afterTextChanged(android.text.Editable s) {
        // Update the character counter text with current length and the limit.
        owner.countView.setText(owner.context.getString(R.string.input_length_counter_format, new Object[]{Integer.valueOf(owner.inputField.length()), Integer.valueOf(4)}));
    }
}
