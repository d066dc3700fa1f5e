/*
 * Callback receiving a FormItem; FormItemFocusRunnable calls it after refocusing.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.FormItem;

public interface FormItemChangeListener {
    void onChange(FormItem formItem);
}
