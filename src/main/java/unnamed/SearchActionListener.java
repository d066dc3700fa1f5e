package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.PersonalChannelSearchView;

public class SearchActionListener implements TextView.OnEditorActionListener {
    final PersonalChannelSearchView searchView;

    public SearchActionListener(PersonalChannelSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        searchView.performSearch();
        return false;
    }
}
