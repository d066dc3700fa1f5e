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
     * Reads the entry from the clicked page's own adapter, so i is an index within that page.
     */
    public void onItemClick(AdapterView<?> adapView, View view, int i, long l) {
        AppEntry appEntry = (AppEntry) adapView.getAdapter().getItem(i);
        this.pager.onEntryClicked(appEntry);
    }
}
