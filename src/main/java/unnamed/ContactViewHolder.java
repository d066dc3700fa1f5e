/*
 * Caches the views of one new-contact row. NewContactAdapter fills the fields once per inflated
 * row and stores the holder as the view's tag for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
  final NewContactAdapter adapter;
  
  public ImageView icon;
  public TextView name;
  public TextView subtitle;
  public TextView status;
  public View divider;

  ContactViewHolder(NewContactAdapter newContactAdapter) {
    this.adapter = newContactAdapter;
  }
  
}
