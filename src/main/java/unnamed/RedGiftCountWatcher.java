/*
 * Watches the red gift amount field: while text changes it enables the button from getCancelButton
 * only for a positive whole number, and after each change it caps the value at the package's
 * remaining count.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.giftpackage.DialogSendRedGift;

public class RedGiftCountWatcher implements TextWatcher {
    final DialogSendRedGift dialog;

    public RedGiftCountWatcher(DialogSendRedGift dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables the button without parsing.
        if ("".equals(DialogSendRedGift.getAmountEdit(this.dialog).getText().toString())) {
            DialogSendRedGift.getCancelButton(this.dialog).setEnabled(false);
            return;
        }
        try {
            if (Integer.valueOf(DialogSendRedGift.getAmountEdit(this.dialog).getText().toString()).intValue() <= 0) {
                DialogSendRedGift.getCancelButton(this.dialog).setEnabled(false);
                return;
            }
        } catch (NumberFormatException e) {
            DialogSendRedGift.getCancelButton(this.dialog).setEnabled(false);
            return;
        }
        DialogSendRedGift.getCancelButton(this.dialog).setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable edit) {
        try {
            // Example: with leftCount 5, typing 8 resets the text to 5 and moves the cursor to its
            // end; setText triggers this watcher again, which then finds 5 in range and stops.
            // Empty text fails to parse and is only logged.
            if (Integer.valueOf(edit.toString()).intValue() > DialogSendRedGift.getGiftPackage(this.dialog).leftCount) {
                DialogSendRedGift.getAmountEdit(this.dialog).setText(String.valueOf(DialogSendRedGift.getGiftPackage(this.dialog).leftCount));
                DialogSendRedGift.getAmountEdit(this.dialog).setSelection(DialogSendRedGift.getAmountEdit(this.dialog).getText().length());
            }
        } catch (Exception e) {
            Log.w(this.dialog.getActivity(), e.getMessage());
        }
    }
}
