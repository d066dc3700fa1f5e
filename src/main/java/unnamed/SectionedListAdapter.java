package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter for sectioned content: it supplies header views, maps sections to positions and
 * back, and reports section and total item counts.
 */
public interface SectionedListAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    int getPositionForSection(int section);

    int getSectionCount();

    int getSectionForPosition(int position);

    int getTotalItemCount();
}
