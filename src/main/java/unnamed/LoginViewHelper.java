/*
 * Static helpers for login fields and alerts: clearing a field, showing or masking a password with
 * the cursor at the end and focus kept, and showing a tips alert.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

public class LoginViewHelper {
    public static void clearText(EditText field) {
        field.setText("");
        field.requestFocus();
    }

    public static void showPassword(EditText field) {
        field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Selection goes after the last character, e.g. index 8 for an eight-character password;
        // hidePassword does the same.
        field.setSelection(field.length());
        field.requestFocus();
    }

    public static void hidePassword(EditText field) {
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(field.length());
        field.requestFocus();
    }

    public static void showAlert(FragmentActivity context, String message) {
        AlertDialogFragment dialog = AlertDialogFragment.createWithTitleAndContent(context.getString(R.string.dialog_title_kind_tips), message);
        // The negative button closes this same dialog through AlertDismissListener; the dialog is
        // shown with an empty tag.
        dialog.setNegativeClickListener(new AlertDismissListener(dialog));
        dialog.show(context.getSupportFragmentManager(), "");
    }
}
