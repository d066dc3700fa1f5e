/*
 * Runnable that focuses the given EditText, including touch-mode focus, and then asks the input
 * method service to show the soft keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardTask implements Runnable {
	
	final EditText editText;
	final Context context;
	
	ShowKeyboardTask(EditText editText, Context context) {
		this.editText = editText;
		this.context = context;
	}
	
	@Override
	public void run() {
		editText.requestFocus();
		editText.requestFocusFromTouch();
		InputMethodManager keyboard = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as not explicitly made by the user, so the keyboard is
		// shown without being forced.
		keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
