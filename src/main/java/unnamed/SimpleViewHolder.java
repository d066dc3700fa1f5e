package unnamed;

import android.view.View;

/**
 * Holder with no extra views. It only passes the item view to SimpleViewHolder2.
 */
class SimpleViewHolder extends SimpleViewHolder2 {
  public SimpleViewHolder(View itemView) {
    super(itemView);
  }
}
