package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

/**
 * Item clicks of a list dialog with selectable items go to its ItemListAdapter.
 */
public class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    final TTListDialog dialog;

    public AdapterItemClickListener(TTListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ItemListAdapter) dialog.getAdapter()).select(view, position);
    }
}
