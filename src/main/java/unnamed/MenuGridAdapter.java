/*
 * Adapts a list of menu items into quick-menu grid cells. getView inflates a cell, or reuses one,
 * with its views cached in a MenuViewHolder tag; bindItem then fills the icon, label and
 * countdown. The item with id 2 is tied to a call-in cooldown, read from the team voice service
 * for the chat service's current chatting account. That item is disabled while time remains, and a
 * countdown runs on its title. The cooldown is queried again in each isEnabled and bindItem call,
 * never cached.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;

import java.util.List;

public class MenuGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, used as given. Positions index straight into it.
     */
    private List<MenuItem2> items;

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    public MenuGridAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public MenuItem2 getMenuItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's own itemId is the row id, which is also what isEnabled and bindItem check
        // against 2.
        return getMenuItem(position).itemId;
    }

    @Override
    public boolean isEnabled(int position) {
        String account = ManagerProxy.getManager(ChatService.class).getCurrentChattingAccount();
        long cd = ManagerProxy.getManager(TeamVoiceService.class).getContactCallInCoolDownRemainingTime(account);
        // Only the item with id 2 can be disabled, and only while the remaining cooldown is
        // positive. For example, a remaining value of 5000 disables it, while 0 or a negative
        // value enables it. Every other item is always enabled.
        return getItemId(position) != 2L || cd <= 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        // A new cell gets its views looked up once. The holder, with its own countdown bound to
        // the title view, is stored as the view's tag for reuse.
        if (convertView == null) {
            holder = new MenuViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.dlg_quick_menu_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.badgeView = (TextView) convertView.findViewById(R.id.badge);
            holder.countdown = new CountdownTimer(holder.titleView);
            convertView.setTag(holder);
        } else {
            // Reused cells read their holder back from the tag set when they were created.
            holder = (MenuViewHolder) convertView.getTag();
        }

        bindItem(holder, getMenuItem(position));

        return convertView;
    }

    private void bindItem(MenuViewHolder holder, MenuItem2 item) {
        holder.item = item;

        // A recycled row has its previous icon cleared when this item has none.
        if (item.iconRes > 0) {
            holder.iconView.setBackgroundResource(item.iconRes);
        } else {
            holder.iconView.setBackgroundResource(0);
        }

        if (item.itemId == 2) {
            // Same cooldown lookup as isEnabled, so the countdown and the enabled state agree at
            // bind time.
            String account = ManagerProxy.getManager(ChatService.class).getCurrentChattingAccount();
            long cd = ManagerProxy.getManager(TeamVoiceService.class).getContactCallInCoolDownRemainingTime(account);
            if (cd <= 0) {
                holder.countdown.stop();
            } else {
                // Starts the title countdown from the remaining cooldown value.
                holder.countdown.start(cd);
            }
            Log.d("MenuGridAdapter", "" + cd);
        } else {
            // Stopping the countdown for every other item keeps a reused cell from carrying on a
            // countdown from an earlier id-2 item.
            holder.countdown.stop();
        }

        // The item label is written to the badge view, not the title view. The title view is left
        // to the countdown.
        holder.badgeView.setText(item.label);
    }
}
