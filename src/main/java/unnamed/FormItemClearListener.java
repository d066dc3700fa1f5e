/*
 * Passes a clear on the item's edit text to the item's clear-button listener as onSelect with the
 * item; nothing happens when that listener is null.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.CleanableEditText;
import com.rennonix.ga.client.widget.base.FormItem;

public class FormItemClearListener implements CleanableEditTextListener {
    final FormItem formItem;


    public FormItemClearListener(FormItem item) {
        this.formItem = item;
    }
    @Override
    public void onClear(CleanableEditText editText) {
        if (FormItem.getClearButtonListener(formItem) != null) {
            FormItem.getClearButtonListener(formItem).onSelect(formItem);
        }
    }
}
