/*
 * Callback receiving a FormItem; FormItemClearListener calls it on a clear.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.FormItem;

public interface FormItemSelectListener {
    void onSelect(FormItem formItem);
}
