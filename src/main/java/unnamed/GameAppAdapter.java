/*
 * Grid adapter over a list of AppEntry items. setApps swaps in a new list and refreshes. getView
 * fills a recycled or newly inflated item with the entry's icon and label, and each item view
 * keeps its GameAppViewHolder in its tag so its child views are looked up once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.chatting.av.room.GameTabFragment;
import com.rennonix.ga.model.game.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class GameAppAdapter extends BaseAdapter {
    final GameTabFragment gameTabFragment ;
    private List<AppEntry> appList = new ArrayList<>();

    private GameAppAdapter (GameTabFragment gameTabFragment) {
        this.gameTabFragment = gameTabFragment;
    }

    public GameAppAdapter(GameTabFragment fragment, GameItemClickListener listener) {
        this (fragment);
    }


    @Override
    public Object getItem(int position) {
        return getAppAt(position);
    }

    /**
     * A null list is ignored and the old data kept. A non-null list is stored by reference, so
     * later changes to it show up after the next refresh.
     */
    public void setApps(List<AppEntry> apps) {
        if ((apps != null)) {
            this.appList = apps;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.appList.size();
    }

    public AppEntry getAppAt(int pos) {
        return this.appList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertview, ViewGroup parent) {
        GameAppViewHolder holder;
        // A view is inflated only when no recycled view is passed in, and its holder goes into the
        // tag for reuse.
        if (convertview == null) {
            convertview = View.inflate(parent.getContext(), R.layout.layout_game_grid_item, null);
            holder = new GameAppViewHolder (this, convertview);
            convertview.setTag(holder);

        } else {
            holder = (GameAppViewHolder) convertview.getTag();
        }
        AppEntry entry = getAppAt(pos);
        // A null entry leaves the recycled view's previous icon and label in place.
        if (entry != null) {
            holder.icon.setImageDrawable(entry.icon);
            holder.label.setText(entry.label);
        }

        return convertview;
    }
}
