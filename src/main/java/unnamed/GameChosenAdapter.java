/*
 * Backs the game-choice list. Each row shows one GameItem, and a click toggles its selected flag
 * through GameItemClickListener2, which rebinds only that row. Selection is held in two places:
 * the flag on each item and a separate list of names added from outside. Only getSelectedCount
 * combines the two; getSelectedNames reports flagged items only, and that list is what the confirm
 * listener sends.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class GameChosenAdapter extends BaseAdapter {
    private List<GameItem> items = new ArrayList();
    /**
     * Names counted as already chosen that have no row in items; they count toward the limit but
     * getSelectedNames never returns them.
     */
    private List<String> selectedNames = new ArrayList();

    final GameChosenDialogFragment fragment;

    public GameChosenAdapter(GameChosenDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<GameItem> items) {
        this.items.clear();
        // A null list leaves the adapter empty.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void addSelected(List<String> selected) {
        // Duplicates are kept, and each copy counts once in getSelectedCount.
        this.selectedNames.addAll(selected);
    }

    public void removeSelected(String item) {
        // Removes only the first equal entry.
        this.selectedNames.remove(item);
    }

    public List<String> getSelectedNames() {
        // A fresh list is built on each call, so callers may add to it without changing adapter
        // state.
        List<String> names = new ArrayList();

        for (GameItem item : this.items) {
            if (item.selected) {
                names.add(item.text);
            }
        }

        return names;
    }

    public int getSelectedCount() {
        // Example: two flagged rows plus one preset name give 3.
        return this.getSelectedNames().size() + this.selectedNames.size();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public GameItem getGameItem(int position) {
        return this.items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return this.getGameItem(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GameItemViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_chosen_list_item, null);
            viewHolder = new GameItemViewHolder(this);
            viewHolder.view = view;
            viewHolder.label = (TextView) view.findViewById(R.id.game_chosen_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GameItemViewHolder) view.getTag();
        }

        GameItem item = this.getGameItem(position);
        this.bindView(viewHolder, item);
        // A new listener on each bind ties the click to the item this recycled row now shows.
        view.setOnClickListener(new GameItemClickListener2(this, item, viewHolder));
        return view;
    }

    final void bindView(GameItemViewHolder holder, GameItem item) {
        if (item.selected) {
            holder.label.setTextColor(this.fragment.getResources().getColor(R.color.white));
            holder.label.setBackgroundResource(R.drawable.game_chosen_selected_item_bg);
        } else {
            holder.label.setTextColor(this.fragment.getResources().getColor(R.color.game_set_font_color));
            holder.label.setBackgroundResource(R.drawable.game_chosen_normal_item_bg);
        }

        holder.label.setText(item.text);
    }
}
