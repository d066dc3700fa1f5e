/*
 * Callback for a clicked list row, given the row view and its adapter position.
 */
package unnamed;

import android.view.View;

/**
 * List点击事件监听器
 */
public interface ItemClickListener5 {

    void onItemClick(View v, int position);

}
