package unnamed;

import android.view.View;

/**
 * Holder with no extra views. It only passes the item view to BaseViewHolder.
 */
class SimpleViewHolder extends BaseViewHolder {
  public SimpleViewHolder(View itemView) {
    super(itemView);
  }
}
