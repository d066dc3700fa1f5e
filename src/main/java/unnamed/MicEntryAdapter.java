/*
 * Shows a fixed row of maxCount mic slots in a RecyclerView. A slot holding a MicUser shows the
 * user's icon, a status icon when the state is 2 and a permission icon for permission holders.
 * Empty slots show an add image, or a lock image for the last closedCount slots. setItems sets
 * maxCount and closedCount from its argument and the channel service, and taps reach the
 * registered OnItemClickListener through ItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MicEntryAdapter extends RecyclerView.Adapter<MicEntryViewHolder> {

    private Context context;

    /**
     * Slot count returned by getItemCount, set apart from items.size(); it starts at 5.
     */
    private int maxCount = 5;

    /**
     * Number of trailing empty slots drawn as locked, read from the channel service in setItems.
     */
    private int closedCount = 0;

    OnItemClickListener listener;

    List<MicUser> items = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MicUser> items, int itemCount) {
        closedCount = ManagerProxy.getManager(ChannelService.class).getMicEntryClosesize();
        // A zero itemCount keeps the previous maxCount. For example, setItems(list, 0) after
        // setItems(list, 8) still shows 8 slots.
        if (itemCount != 0) {
            maxCount = itemCount;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    private void bindStatus(MicEntryViewHolder holder, MicUser item) {
        boolean show = item.getState() == 2;

        holder.statusIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void bindPermission(MicEntryViewHolder holder, MicUser item) {
        boolean visible = ManagerProxy.getManager(ChannelService.class).hasChannelPermission(item.getAccount());
        holder.permissionIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public MicEntryViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_channel_mic_entry, parent, false);
        MicEntryViewHolder holder = new MicEntryViewHolder(view);
        holder.icon = (RoundedImageView) view.findViewById(R.id.icon);
        holder.statusIcon = (ImageView) view.findViewById(R.id.statusIcon);
        holder.permissionIcon = (ImageView) view.findViewById(R.id.permissionIcon);
        return holder;
    }

    public void bindHolder(MicEntryViewHolder holder, int position) {
        MicUser item = getItem(position);
        if (item != null) {
            bindStatus(holder, item);
            bindPermission(holder, item);
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, item.getAccount(), holder.icon);
        } else {
            // Empty slots below maxCount - closedCount show the add image and the rest show the
            // lock image. For example, with maxCount 5, closedCount 2 and one user, position 0 is
            // the user, positions 1 and 2 show add, and 3 and 4 show lock.
            if (position < maxCount - closedCount) {
                holder.statusIcon.setVisibility(View.GONE);
                holder.permissionIcon.setVisibility(View.GONE);
                ManagerProxy.getManager(ImageLoader2.class).loadImage(context, "", holder.icon,
                        R.drawable.channel_with_microphone_add, null);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
                holder.permissionIcon.setVisibility(View.GONE);
                ManagerProxy.getManager(ImageLoader2.class).loadImage(context, "", holder.icon,
                        R.drawable.channel_with_microphone_lock, null);
            }
        }

        // A click handler is attached only if a listener was registered before this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
    }

    public MicUser getItem(int position) {
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        // Returns maxCount, not items.size(), so positions past the list bind as empty slots
        // through a null getItem, and users beyond maxCount are never shown.
        return maxCount;
    }

    @Override
    public MicEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MicEntryViewHolder holder, int position) {
        bindHolder(holder, position);
    }

}
