/*
 * Shows a fixed set of mic slots for a ChannelMicPanel, with the slot count and the closed-slot
 * count taken in updateEntries. Each position shows the user seated there, an empty open slot, or
 * a closed slot. getCount returns the slot count rather than the number of users, so positions
 * past the user list fall through to the empty-slot branches.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

class MicListAdapter extends BaseAdapter {
    private List<MicUser> entries = new ArrayList<>();
    /**
     * Slot count: starts at 5 and is replaced only by a nonzero itemCount.
     */
    private int count = 5;
    private int closedSlots = 0;
    final ChannelMicPanel host;

    MicListAdapter(final ChannelMicPanel host) {
        this.host = host;
    }

    @Override
    public Object getItem(int position) {
        return this.getEntry(position);
    }

    public void updateEntries(List<MicUser> list, int itemCount) {
        // The closed-slot count is re-read from ChannelService on every update.
        this.closedSlots = ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize();
        if (itemCount != 0) {
            this.count = itemCount;
        }
        this.entries.clear();
        if (list != null) {
            this.entries.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    public MicUser getEntry(int position) {
        return position >= this.entries.size() ? null : this.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MicListViewHolder holder;
        if (convertView == null) {
            convertView = this.host.inflater.inflate(R.layout.item_float_channel_admin_member, parent, false);
            holder = new MicListViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MicListViewHolder) convertView.getTag();
        }
        // With count 5, two closed slots and one user, position 0 shows the user, positions 1 and
        // 2 the empty-slot image, and 3 and 4 the closed-slot image. Both empty branches hide the
        // icons so a recycled row does not keep them.
        MicUser chItem = this.getEntry(position);
        if (chItem != null) {
            this.bindMicState(holder, chItem);
            this.bindMuteState(holder, chItem);
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.host.context, chItem.getAccount(), holder.avatar);
        } else if (position < this.count - this.closedSlots) {
            // empty open slot
            holder.micIcon.setVisibility(View.GONE);
            holder.muteIcon.setVisibility(View.GONE);
            ManagerProxy.getManager(ImageLoader2.class).loadImage(this.host.context, "", holder.avatar, R.drawable.mic_slot_empty, null);
        } else {
            // closed slot
            holder.micIcon.setVisibility(View.GONE);
            holder.muteIcon.setVisibility(View.GONE);
            ManagerProxy.getManager(ImageLoader2.class).loadImage(this.host.context, "", holder.avatar, R.drawable.mic_slot_closed, null);
        }
        return convertView;
    }

    private void bindMicState(MicListViewHolder holder, MicUser item) {
        // The mic icon shows only for users whose state is 2.
        boolean enable = item.getState() == 2;
        holder.micIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void bindMuteState(MicListViewHolder holder, MicUser item) {
        // The mute icon shows only for users the host panel can manage.
        boolean enable = this.host.canManageUser(item.getAccount());
        holder.muteIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
