/*
 * Lists contact search results for SearchContactFragment. setItems and clear change the list and
 * notify the view, and getView reuses rows through SearchViewHolder tags. Each bound row loads the
 * account icon, sets the name and display name, and colours the first occurrence of the current
 * query in both text views.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.contact.SearchContactFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
  final SearchContactFragment fragment;

  /**
   * The listener argument is ignored. It only tells this public constructor apart from the private
   * one it delegates to.
   */
  public SearchResultAdapter(SearchContactFragment fragment, SearchEditorActionListener searchEditorActionListener) {
    this(fragment);
  }

  private SearchResultAdapter(SearchContactFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Starts empty. setItems swaps in the caller's list, so a later clear() empties that same list
   * object.
   */
  private List<SimpleContactInfo> items = new ArrayList<SimpleContactInfo>();
  
  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }
  
  public void setItems(List<SimpleContactInfo> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getContact(position);
  }
  
  public SimpleContactInfo getContact(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchViewHolder viewHolder = null;
    
    if (convertView == null) {
      viewHolder = new SearchViewHolder(this);
      convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_contact_item, parent, false);
      initViews(viewHolder, convertView);
      
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (SearchViewHolder) convertView.getTag();
    }

    // The divider is set on every call because a reused row may have been the last row before.
    bindItem(viewHolder, getContact(position));
  
    // With 4 items, only position 3 hides the divider.
    if (position == getCount() - 1) {
      viewHolder.divider.setVisibility(View.GONE);
    } else {
      viewHolder.divider.setVisibility(View.VISIBLE);
    }
    
    return convertView;
  }
  
  private void initViews(SearchViewHolder viewHolder, View view) {
    viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
    viewHolder.name = (TextView) view.findViewById(R.id.name);
    viewHolder.subtitle = (TextView) view.findViewById(R.id.text_account_alias);
    viewHolder.divider = view.findViewById(R.id.sp_line);
  }
  
  private void bindItem(SearchViewHolder viewHolder, SimpleContactInfo item) {
    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(fragment.getActivity(), item.account, viewHolder.icon);
    
    viewHolder.name.setText(item.name);
    viewHolder.subtitle.setText(item.getShowName());
    
    highlightMatch(viewHolder.name);
    highlightMatch(viewHolder.subtitle);
  }
  
  /**
   * Reads the query at bind time. Does nothing when the input view is null, the query is blank, or
   * the text does not contain it.
   */
  private void highlightMatch(TextView text) {
    if (SearchContactFragment.getSearchInput(fragment) != null) {
      String query = SearchContactFragment.getSearchInput(fragment).getText().toString();
      if (!StringUtils.isBlank(query)) {
        SpannableString span = new SpannableString(text.getText());
        // indexOf is case-sensitive and finds only the first match. For example, with the text
        // "anna" and the query "n", offset is 1 and only character 1 (span 1 to 2) turns green.
        int offset = text.getText().toString().indexOf(query.toString());
        if (offset >= 0) {
          // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
          // edge. The text is replaced only on a match, so an unmatched view keeps the plain text
          // bindItem set.
          span.setSpan(new ForegroundColorSpan(fragment.getActivity().getResources().getColor(R.color.color_green_default)), offset, offset + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          text.setText(span);
        }
      }
    }
  }

}
