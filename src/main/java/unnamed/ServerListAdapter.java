/*
 * Lists servers in a popup, skipping the first entry of any list it is given. Rows are striped by
 * position, with a parity that depends on the popup's fullWidth flag. Each row shows a name and a
 * value formatted from the entry's startTime.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.model.game.NewServerInfo;

import java.util.ArrayList;
import java.util.List;

class ServerListAdapter extends BaseAdapter {

    private List<NewServerInfo> servers = new ArrayList();
    final ServerListPopup host;

    ServerListAdapter(ServerListPopup parent) {
        super();
        this.host = parent;
    }

    public void setServers(List<NewServerInfo> servers) {
        this.servers.clear();
        // Every entry but the first one is listed
        if (servers != null && servers.size() > 1) {
            // Example: three servers keep the second and third; a list that is null, empty or
            // holds one entry leaves nothing.
            this.servers.addAll(servers.subList(1, servers.size()));
        }
    }

    @Override
    public int getCount() {
        return this.servers.size();
    }

    public NewServerInfo getServer(int position) {
        return this.servers.get(position);
    }

    @Override
    public Object getItem(int position) {
        return this.getServer(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServerViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.host.context).inflate(R.layout.friends_newcomer_list_item, null);
            viewHolder = new ServerViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.cluster_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.newcomer_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServerViewHolder) convertView.getTag();
        }

        this.bindView(viewHolder, getServer(position));

        // Full width stripes even rows and otherwise odd rows. For example, position 3 when not
        // full width gives 3 % 2 = 1, so the alternate colour is used.
        if ((host.fullWidth ? 0 : 1) == (position % 2)) {
            convertView.setBackgroundResource(R.color.server_list_row_alt_bg);
        } else {
            convertView.setBackgroundResource(R.color.plain_white);
        }
        return convertView;
    }

    private void bindView(ServerViewHolder viewHolder, NewServerInfo info) {
        viewHolder.nameView.setText(info.name);
        // startTime is widened to long, passed through MemberCountFormatter and shown after a
        // fixed prefix.
        viewHolder.timeView.setText("　　　　　　" + MemberCountFormatter.format((long) info.startTime));
    }
}
