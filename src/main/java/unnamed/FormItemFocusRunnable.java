/*
 * Posted by FormItemFocusClickListener after focus was cleared: it requests focus back on the
 * item's edit text, then, if the item has a click listener, calls its onChange with the item.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.FormItem;

class FormItemFocusRunnable implements Runnable {
    final FormItemFocusClickListener clickListener;

    FormItemFocusRunnable(FormItemFocusClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        FormItem.getEditText(clickListener.formItem).requestFocus();
        if (FormItem.getFormItemClickListener(clickListener.formItem) != null) {
            FormItem.getFormItemClickListener(clickListener.formItem).onChange(clickListener.formItem);
        }
    }


}
