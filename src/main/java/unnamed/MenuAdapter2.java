/*
 * Supplies the rows of a floating channel menu. buildItems fills a list of four MenuItem5 entries
 * from the channel type, the current account's channel permission and the mute state, and getView
 * draws each entry's label and icon into a reused row. Permission is read again in isEnabled, so
 * the mode entry follows permission changes even without a rebuild. The constructor leaves the
 * list empty, so buildItems must run before the menu is shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter2 extends BaseAdapter {
    private Context context;
    private List<MenuItem5> items;

    @Override
    public long getItemId(int position) {
        // Returns the entry's own id, 0 to 3, rather than its position; hasStableIds still reports
        // false.
        return this.getItemAt(position).id;
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public MenuAdapter2(Context ctx) {
        this.context = ctx;
        this.items = new ArrayList<>();
    }

    /**
     * Rebuilds from scratch without calling notifyDataSetChanged, so a list already showing this
     * adapter must be notified afterwards. Channel type 2 picks the silent-mode label and any
     * other value the free-mode label. Without permission, both labels use the locked icon. For
     * example, a permitted user with type 2 gets the silent label with the list icon.
     */
    public void buildItems(int channelType) {
        this.items.clear();
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (ManagerProxy.getManager(ChannelService.class).hasChannelPermission(myAccount)) {
            if (channelType == 2) {
                this.items.add(new MenuItem5(0, this.context.getString(R.string.channel_action_mic_mode_silent), R.drawable.ic_channel_action_mic_mode_list));
            } else {
                this.items.add(new MenuItem5(0, this.context.getString(R.string.channel_action_mic_mode_free), R.drawable.ic_channel_action_mic_mode_grid));
            }
        } else if (channelType == 2) {
            this.items.add(new MenuItem5(0, this.context.getString(R.string.channel_action_mic_mode_silent), R.drawable.ic_channel_action_mic_mode_locked));
        } else {
            this.items.add(new MenuItem5(0, this.context.getString(R.string.channel_action_mic_mode_free), R.drawable.ic_channel_action_mic_mode_locked));
        }
        // The label names the action that toggles the current state, so a muted channel shows the
        // unmute text.
        if (ManagerProxy.getManager(ChannelService.class).isMute()) {
            this.items.add(new MenuItem5(1, this.context.getString(R.string.channel_menu_unmute), R.drawable.ic_channel_action_mute));
        } else {
            this.items.add(new MenuItem5(1, this.context.getString(R.string.channel_menu_mute), R.drawable.ic_channel_action_mute));
        }
        this.items.add(new MenuItem5(2, this.context.getString(R.string.channel_action_share), R.drawable.ic_channel_action_share));
        this.items.add(new MenuItem5(3, this.context.getString(R.string.channel_action_kick_mic), R.drawable.ic_channel_action_kick_out));
    }

    private int getIconRes(MenuItem5 item) {
        return item.iconRes;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public MenuItem5 getItemAt(int index) {
        return this.items.get(index);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        boolean hasPerm = ManagerProxy.getManager(ChannelService.class).hasChannelPermission(myAccount);
        // only the item with id 0 requires channel permission
        return this.items.get(position).id != 0 || hasPerm;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        MenuItemViewHolder holder;
        // A recycled row without a holder tag is treated like a missing row and inflated again.
        if (contentView != null && contentView.getTag() != null) {
            holder = (MenuItemViewHolder) contentView.getTag();
        } else {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.item_float_chat_more_function, parent, false);
            holder = new MenuItemViewHolder(this);
            holder.label = (TextView) contentView.findViewById(R.id.float_chat_more_content);
            holder.icon = (ImageView) contentView.findViewById(R.id.float_chat_more_icon);
            TextView badgeView = (TextView) contentView.findViewById(R.id.float_chat_more_timer);
            // The timer text view is wrapped in a CountdownTimer when the row is created; getView
            // itself only sets the label and the icon.
            holder.badge = new CountdownTimer(badgeView);
            contentView.setTag(holder);
        }
        MenuItem5 item = this.getItemAt(position);
        holder.label.setText(item.label);
        // The icon is applied as the view's background resource, not its image source.
        holder.icon.setBackgroundResource(this.getIconRes(item));
        return contentView;
    }
}
