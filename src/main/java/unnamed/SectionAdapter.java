/*
 * Base list adapter whose subclasses describe content as sections, each with header, content and
 * footer views. The other BaseAdapter methods stay for subclasses, and the public
 * selectedPositions starts empty.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionAdapter extends BaseAdapter {
    public List<Integer> selectedPositions = new ArrayList<Integer>();
    public abstract int getSectionCount();
    public abstract View getHeaderView(int sectionIndex, View convertView, ViewGroup parent);
    public abstract View getContentView(int sectionIndex, View convertView, ViewGroup parent);
    public abstract View getFooterView(int sectionIndex, View convertView, ViewGroup parent);
}
