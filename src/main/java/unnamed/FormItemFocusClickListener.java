/*
 * On click, clears focus from the item's edit text, then posts FormItemFocusRunnable so refocusing
 * runs on a later pass of the view's message queue.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.FormItem;

public class FormItemFocusClickListener implements View.OnClickListener {
    final FormItem formItem;

    public FormItemFocusClickListener(FormItem item) {
        this.formItem = item;
    }

    @Override
    public void onClick(View v) {
        FormItem.getEditText(formItem).clearFocus();
        formItem.post(new FormItemFocusRunnable(this));
    }
}
