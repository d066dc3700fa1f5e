/*
 * Builds a text input panel inside a full-screen, focusable BasePopup with a transparent
 * background, and reports the trimmed text to an ImageActionListener when send is clicked. The
 * popup is created in the constructor, so show, dismiss and setOnDismissListener can be called
 * straight away. Several fields are package-visible so the click and text listeners attached in
 * bindListeners can read and change them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

public class InputPopupView implements ContentView {

    private View rootView;
    ImageActionListener callback;
    View clearButton;
    EditText inputField;
    TextView countView;
    private TextView errorView;
    private Button cancelButton;
    Button sendButton;

    private BasePopup popup;
    Context context;

    /**
     * INVISIBLE keeps the error line's space, so the layout does not shift when it toggles.
     */
    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCallback(ImageActionListener callback) {
        this.callback = callback;
    }

    public InputPopupView(Context context) {
        this.context = context;
        initViews(context);

    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.float_input_channel_room_password, null);
        // The root must be inflated first because the popup wraps getView().
        popup = new BasePopup(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_background)));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        bindViews();
        // Listeners attach to the views found in bindViews, so that call must come first.
        bindListeners();
    }

    private void bindViews() {
        clearButton = rootView.findViewById(R.id.iv_empty);
        inputField = (EditText) rootView.findViewById(R.id.edit_input);
        countView = (TextView) rootView.findViewById(R.id.tv_length);
        errorView = (TextView) rootView.findViewById(R.id.tv_tips);
        cancelButton = (Button) rootView.findViewById(R.id.dialog_cancel);
        sendButton = (Button) rootView.findViewById(R.id.dialog_confirm);
        // Send starts disabled; InputSendListener only runs once something enables it.
        sendButton.setEnabled(false);
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
    }

    final void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    final String getInputText() {
        // Leading and trailing whitespace is dropped, so an input of only spaces yields an empty
        // string.
        return inputField.getText().toString().trim();
    }

    private void bindListeners() {
        sendButton.setOnClickListener(new InputSendListener(this));


        cancelButton.setOnClickListener(new ForwardClickListener(this));

        clearButton.setOnClickListener(new ClearTextClickListener3(this));

        inputField.addTextChangedListener(new SearchTextWatcher5(this));
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Shows the popup created in the constructor at the given offset from the parent.
     */
    public void show(View parent, int gravity, int x, int y) {

        popup.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    public void dismiss() {
        popup.dismiss();
    }


}
