/*
 * Caches one search result row's views. SearchResultAdapter fills it in initViews and keeps it as
 * the row's tag for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SearchViewHolder {
  final SearchResultAdapter adapter;
  
  public ImageView icon;
  public TextView name;
  public TextView subtitle;
  public View divider;
  SearchViewHolder(SearchResultAdapter searchResultAdapter) {
    this.adapter = searchResultAdapter;
  }
  
}
