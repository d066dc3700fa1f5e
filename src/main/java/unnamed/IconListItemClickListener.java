/*
 * Forwards list item clicks unchanged to the item click listener held by the icon list dialog
 * fragment, if one is set; with none set the click is dropped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.widget.base.dialog.IconListDialogFragment;

public class IconListItemClickListener implements AdapterView.OnItemClickListener {
    final IconListDialogFragment fragment;

    public IconListItemClickListener(IconListDialogFragment iconListDialogFragment) {
        fragment = iconListDialogFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (IconListDialogFragment.getItemClickListener(fragment) != null) {
            // The listener is fetched again here rather than reused from the check.
            IconListDialogFragment.getItemClickListener(this.fragment).onItemClick(parent, view, position, id);
        }
    }
}
