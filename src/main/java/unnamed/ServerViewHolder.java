/*
 * Caches a server row's two text views so recycled rows can be rebound directly.
 */
package unnamed;

import android.widget.TextView;

class ServerViewHolder {
    public TextView nameView;
    public TextView timeView;
    final ServerListAdapter adapter;

    ServerViewHolder(ServerListAdapter parent) {
        this.adapter = parent;
    }
}
