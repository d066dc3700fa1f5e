/*
 * Opens the member popup menu at the tapped menu container, using the entry list that was built
 * for that row when it was bound.
 */
package unnamed;

import android.view.View;

import java.util.List;

class MenuClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    final List items;

    MenuClickListener(MemberListAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        adapter.showMenu(v, items);
    }
}
