/*
 * A callback that receives a list view together with the PullMode it has changed to.
 */
package unnamed;

import android.widget.ListView;

public interface PullModeListener {
    void onModeChanged(ListView listView, PullMode pullMode);
}
