/*
 * Receives an account picked in a chat list, together with a view group and a context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface GroupActionCallback {
    void onGroupAction(ViewGroup viewGroup, String account, Context context);
}
