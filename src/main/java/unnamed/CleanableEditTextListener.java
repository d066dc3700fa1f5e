/*
 * Callback receiving the CleanableEditText involved in a clear event.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.CleanableEditText;

public interface CleanableEditTextListener {
    void onClear(CleanableEditText editText);
}
