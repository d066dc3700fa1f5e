package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.model.game.AppEntry;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppGridPagerAdapter pager;

    AppItemClickListener(AppGridPagerAdapter pager) {
        this.pager = pager;
    }

    /**
     * Reads the entry from the clicked page's own adapter, so position is an index within that
     * page.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppEntry appEntry = (AppEntry) parent.getAdapter().getItem(position);
        this.pager.onEntryClicked(appEntry);
    }
}
