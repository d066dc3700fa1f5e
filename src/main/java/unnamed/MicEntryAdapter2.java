/*
 * RecyclerView adapter that shows one small avatar per MicUser, loaded by account through
 * ImageLoader2. The Context used for loading is captured from the parent in createHolder, so
 * binding depends on a holder having been created first, which RecyclerView does before any bind.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.widget.base.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MicEntryAdapter2 extends RecyclerView.Adapter {
    private Context context;
    List<MicUser> entries;

    /**
     * Copies into the adapter's own list without notifying the RecyclerView; list must not be
     * null, because ArrayList.addAll rejects null.
     */
    public void setEntries(List<MicUser> list) {
        this.entries.clear();
        this.entries.addAll(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((MicEntryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public MicEntryHolder createHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_float_channel_free_mode_manager, parent, false);
        MicEntryHolder holder = new MicEntryHolder(itemView);
        holder.avatar = (RoundedImageView) itemView.findViewById(R.id.channel_manager_icon);
        return holder;
    }

    public void bindHolder(MicEntryHolder holder, int position) {
        MicUser channelItem = this.getEntry(position);
        // A position past the end yields null, which leaves the holder's previous avatar in place.
        if (channelItem != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, channelItem.getAccount(), holder.avatar);
        }
    }

    public MicUser getEntry(int index) {
        return index >= this.entries.size() ? null : this.entries.get(index);
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    public MicEntryAdapter2() {
        this.entries = new ArrayList<>();
    }
}
