/*
 * Feeds a RecyclerView with one round avatar for each MicUser in an internal list. setItems
 * replaces that list, createHolder inflates a cell and caches its icon view, and bindHolder asks
 * the ImageLoader2 manager to draw the user's small icon from the account. The adapter callbacks
 * only delegate to these two methods, and getItemCount follows the list size.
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

public class ChannelIconAdapter extends RecyclerView.Adapter<IconViewHolder> {

    private Context context;

    List<MicUser> items = new ArrayList<>();

    /**
     * Copies into the adapter's own list instead of keeping the caller's list; nothing is notified
     * here, so the caller must trigger a refresh.
     */
    public void setItems(List<MicUser> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public IconViewHolder createHolder(ViewGroup parent, int viewType) {
        // The context kept here is the one bindHolder passes to the image loader, so binding
        // relies on a holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_channel_icon, parent, false);
        IconViewHolder holder = new IconViewHolder(view);
        holder.icon = (RoundedImageView) view.findViewById(R.id.icon);
        return holder;
    }

    public void bindHolder(IconViewHolder holder, int position) {
        MicUser user = getItem(position);

        if (user != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, user.getAccount(), holder.icon);
        }
    }

    public MicUser getItem(int position) {
        // Positions past the list give null, which bindHolder skips and so leaves whatever icon
        // the recycled cell already showed.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
