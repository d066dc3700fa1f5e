package unnamed;

/**
 * Internal listener that clears the input field when clicked.
 */
class ClearTextClickListener3 implements android.view.View.OnClickListener {
    /**
     * Owner reference to access inputField.
     */
    final InputPopupView owner;

    /**
     * Construct with the owning input view.
     */
    ClearTextClickListener3(InputPopupView inputView) {
        this.owner = inputView;
    }

    /**
     * Clears to an empty string rather than null; any TextWatcher on the field is notified of this
     * change like a typed edit.
     */
    public void onClick(android.view.View v) {
        // Reset input to empty string.
        owner.inputField.setText("");
    }
}
