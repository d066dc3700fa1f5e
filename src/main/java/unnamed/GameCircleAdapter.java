/*
 * Shows a list of GameItem2 rows in a RecyclerView, each with an icon, a name and a guild count,
 * and opens the game's web page when a row is tapped. Rows are bound from the current list, and
 * setItems swaps the list and redraws every row.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GameCircleAdapter extends RecyclerView.Adapter<GameCircleViewHolder2> {

    List<GameItem2> items = new ArrayList<>();
    FragmentActivity activity;

    /**
     * Keeps the caller's list reference, so later changes to that list show only after a notify
     * call.
     */
    public GameCircleAdapter(FragmentActivity activity, List<GameItem2> items) {
        this.items = items;
        this.activity = activity;
    }

    public GameItem2 getItem(int position) {
        return items.get(position);
    }

    public GameCircleViewHolder2 createHolder(ViewGroup parent, int viewType) {
        return ViewHolderFactory.createGameHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.game_in_favorite_list_item, parent, false));
    }

    public void bindHolder(GameCircleViewHolder2 holder, int position) {
        final GameItem2 item = getItem(position);
        // The click listener is attached even for a null item and then ignores clicks. The null
        // check below also leaves such a row showing whatever its recycled views last held.
        holder.itemView.setOnClickListener(new GameItemClickListener8(this, item));
        if (item != null) {
            ImageLoader2 loader = ManagerProxy.getManager(ImageLoader2.class);
            // The icon is loaded through the ImageLoader2 from the manager proxy, with the
            // activity as context.
            loader.loadGameIcon(activity, item.iconUrl, holder.iconView);
            holder.nameText.setText(item.name);
            // guildCount fills the format argument of the guild_basic_guild_num string.
            holder.descText.setText(activity.getString(R.string.guild_basic_guild_num, item.guildCount));
        }
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setItems(List<GameItem2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GameCircleViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(GameCircleViewHolder2 recyclerViewHolder, int position) {
        bindHolder(recyclerViewHolder, position);

    }
}
