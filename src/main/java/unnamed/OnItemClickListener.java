/*
 * Receives a tapped mic slot as its cell view and adapter position.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View v, int position);
}
