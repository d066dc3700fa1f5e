/*
 * Receives the clicked view, its account and a context from ContactListPanel rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface PanelItemCallback {
    void onItemAction(View view, String account, Context context);
}
