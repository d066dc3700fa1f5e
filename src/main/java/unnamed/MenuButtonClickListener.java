/*
 * Forwards a click to the adapter's showMemberMenu, passing the clicked view along.
 */
package unnamed;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
    final GuildGroupMemberAdapter adapter;

    MenuButtonClickListener(GuildGroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.showMemberMenu(v);
    }
}
