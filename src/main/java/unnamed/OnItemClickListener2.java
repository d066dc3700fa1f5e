/*
 * Callback for a row click, receiving the clicked view and its position.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener2
{
    void onItemClick(View view, int i);
}
